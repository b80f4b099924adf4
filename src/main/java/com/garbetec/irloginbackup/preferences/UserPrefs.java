package com.garbetec.irloginbackup.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserPrefs {
	
	// ID da preferência em que o uuid é salvo
	private static final String PREF_UID = "uuid";
	// ID da preferência em que uma flag booleana indicando
	// se o tutorial já foi exibido é armazenada
	private static final String PREF_TUTORIAL_SHOWN = "shown_tutorial_backup";
	
	/**
	 * Salva o UUID do usuário atualmente logado
	 *
	 * @param context context usado para acessar shared preferences
	 * @param uuid uuid do usuário logado
	 **/
	public static void saveUuid(Context context, String uuid) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(PREF_UID, uuid);
		editor.commit();
	}
	
	/**
	 * Altera o valor da preferencia de tutorial exibido
	 *
	 * @param context context usado para acessar shared preferences
	 * @param exibido se o tutorial já foi exibido
	 **/
	public static void setTutorialShown(Context context, boolean exibido) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(PREF_TUTORIAL_SHOWN, exibido);
		editor.commit();
	}
	
	/**
	 * Verifica se existe um usuário logado, ou seja, se há um
	 * UUID salvo
	 *
	 * @param context context usado para acessar shared preferences
	 *
	 * @return true se o usuário está logado, false caso contrário
	 */
	public static boolean isLoggedIn(Context context) {
		return getUuid(context) != null;
	}
	
	/**
	 * Verifica o UUID atualmente logado
	 *
	 * @param context context usado para acessar shared preferences
	 *
	 * @return uuid do usuário se existir um usuário logado
	 *
	 */
	public static String getUuid(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPreferences.getString(PREF_UID, null);
	}
	
	/**
	 * Verifica se o tutorial da aplicação já foi exibido
	 *
	 * @param context context usado para acessar shared preferences
	 *
	 * @return true se o tutorial já foi exibido, false caso contrário
	 *
	 */
	public static boolean isTutorialShown(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPreferences.getBoolean(PREF_TUTORIAL_SHOWN, false);
	}
	
}
