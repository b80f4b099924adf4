package com.garbetec.irloginbackup.services;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.garbetec.irloginbackup.AppResources;
import com.garbetec.irloginbackup.models.User;
import com.garbetec.irloginbackup.preferences.UserPrefs;
import com.garbetec.irloginbackup.views.SignInActivity;

/**
 * Class Singleton que provê acesso aos métodos
 * para autenticação de usuário de maneira unificada
 */
public class AuthService {
	
	private static AuthService instance;
	// Atividade em que o singleton foi instanciado
	private Activity activity;
	// Autenticador do Firebase
	public FirebaseAuth auth;
	
	/**
	 * Retorna a instância única, atualizando a atividade
	 * e o autenticador
	 *
	 * @param activity atividade que está utilizando a classe
	 */
	public static AuthService getInstance(Activity activity) {
		if (instance == null) {
			instance = new AuthService();
		}
		instance.setActivity(activity);
		
		instance.auth = FirebaseAuth.getInstance();
		
		return instance;
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Salva o usuário na base de dados após registrar a autenticação
	 *
	 * @param authCallback objeto que implementa a ação a ser feita após autenticar
	 */
	public void register(final User user, final AuthCallback authCallback) {
		auth.createUserWithEmailAndPassword(user.getEmail(), user.getPassword())
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						authCallback.onFailure(e.getLocalizedMessage());
					}
				})
				.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
					@Override
					public void onSuccess(AuthResult authResult) {
						String uid = authResult.getUser().getUid();
						user.setUuid(uid);
						DatabaseService.getInstance(activity).saveUser(user, new DatabaseService.ResultCallback<User>() {
							@Override
							public void onResult(User result) {
								if (result == null) {
									authCallback.onFailure(activity.getString(AppResources.BackupStrings.error_sign_up));
									return;
								}
								signIn(user.getEmail(), user.getPassword(), authCallback);
							}
						});
					}
				});
	}
	
	/**
	 * Autentica o usuário no Firebase
	 *
	 * @param email email do usuário
	 * @param password senha do usuário
	 */
	public void signIn(String email, String password, final AuthCallback authCallback) {
		auth.signInWithEmailAndPassword(email, password)
				.addOnCompleteListener(new OnCompleteListener<AuthResult>() {
					@Override
					public void onComplete(Task<AuthResult> task) {
						if (!task.isSuccessful()) {
							authCallback.onFailure(task.getException().getMessage());
						} else {
							String uuid = task.getResult().getUser().getUid();
							UserPrefs.saveUuid(activity, uuid);
							authCallback.onSuccess();
						}
					}
				});
	}
	
	/**
	 * Desloga o usuário autenticado
	 * Pode voltar para a tela de login ou manter o usuário
	 * na tela atual
	 *
	 * @param stay manter o usuário na mesma tela ao finalizar o logout
	 */
	public void signOut(boolean stay) {
		auth.signOut();
		if (!stay) {
			Intent intent = new Intent(activity, SignInActivity.class);
			activity.startActivity(intent);
		}
	}
	
	// Interface que serve como callback para ações
	// ao autenticar um usuário
	public interface AuthCallback {
		
		public void onSuccess();
		
		public void onFailure(String message);
		
	}
	
}
