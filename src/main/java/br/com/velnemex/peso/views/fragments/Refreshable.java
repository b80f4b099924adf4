/*
 * Contract for screens that can reload their shown data on request.
 */
package br.com.velnemex.peso.views.fragments;

public interface Refreshable {
	void refresh();
}
