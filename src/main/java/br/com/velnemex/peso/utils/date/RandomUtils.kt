/*
 * Returns one integer drawn at random from an inclusive range.
 */
package br.com.velnemex.peso.utils.date

object RandomUtils {

  fun randomInRange(range: IntRange): Int = range.random()
}
