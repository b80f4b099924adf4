package com.garbetec.irloginbackup.services;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.garbetec.irloginbackup.backup.AppConfig;
import com.garbetec.irloginbackup.models.BackupRecord;
import com.garbetec.irloginbackup.models.User;
import com.garbetec.irloginbackup.preferences.UserPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Singleton para obter acesso unificado a padrões de consultas e modificações
 * na database
 *
 */
public class DatabaseService {
	
	private static DatabaseService instance;
	// Atividade que está utilizando a classe
	private Activity activity;
	// Banco de dados do Firebase
	public FirebaseDatabase database;
	// Callback para o resultado da gravação de um backup
	private ResultCallback backupCallback;
	
	public static DatabaseService getInstance(Activity activity) {
		if (instance == null) {
			instance = new DatabaseService();
		}
		instance.setActivity(activity);
		
		instance.database = FirebaseDatabase.getInstance();
		
		return instance;
	}
	
	public DatabaseService setBackupCallback(ResultCallback backupCallback) {
		this.backupCallback = backupCallback;
		return this;
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Grava o usuário no banco de dados com o UUID que ele
	 * recebeu durante a autenticação
	 *
	 * @param user objeto do usuário a ser inserido
	 */
	public void saveUser(final User user, final ResultCallback<User> callback) {
		database.getReference().child("users").child(user.getUuid())
				.setValue(user).addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				if (task.isSuccessful()) {
					callback.onResult(user);
				} else {
					callback.onResult(null);
				}
			}
		});
	}
	
	/**
	 * Salva um backup na database de backups do repositório
	 *
	 * @param uuid     uuid do backup
	 * @param filePath caminho do arquivo de backup
	 */
	public void saveBackup (String uuid, String filePath) {
		// Objeto que é a representação do backup
		BackupRecord backupRecord = new BackupRecord();
		backupRecord.setCreated_at(Calendar.getInstance().getTimeInMillis());
		backupRecord.setFile_path(filePath);
		
		FirebaseDatabase.getInstance().getReference().child(AppConfig.backupFolder == null || AppConfig.backupFolder.isEmpty() ? "users-backup" : AppConfig.backupFolder).child(UserPrefs.getUuid(activity))
				.child(uuid).setValue(backupRecord)
				.addOnSuccessListener(new OnSuccessListener<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
						if (backupCallback != null) {
							backupCallback.onResult(true);
						}
					}
				}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (backupCallback != null) {
					backupCallback.onResult(false);
				}
			}
		});
	}
	
	/**
	 * Carrega os backups do usuário ordenados pela data de criação,
	 * limitado a 10 resultados
	 *
	 * @param callback callback para preenchimento da lista de backups
	 */
	public void loadBackups(final ResultCallback<List<BackupRecord>> callback) {
		database.getReference()
				.child(AppConfig.backupFolder == null || AppConfig.backupFolder.isEmpty() ? "users-backup" : AppConfig.backupFolder).child(UserPrefs.getUuid(activity))
				.orderByChild("created_at")
				.limitToLast(10)
				.addValueEventListener(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot dataSnapshot) {
						if (dataSnapshot.getChildrenCount() == 0) {
							callback.onResult(null);
							return;
						}
						List<BackupRecord> records = new ArrayList<>();
						for (DataSnapshot child : dataSnapshot.getChildren()) {
							BackupRecord record = child.getValue(BackupRecord.class);
							record.setUuid(child.getKey());
							records.add(record);
						}
						callback.onResult(records);
					}
					
					@Override
					public void onCancelled(DatabaseError databaseError) {
						callback.onResult(null);
					}
				});
	}
	
	/**
	 * Carrega o backup mais recente do usuário
	 *
	 * @param callback callback para preenchimento do backup
	 */
	public void loadLatestBackup(final ResultCallback<BackupRecord> callback) {
		database.getReference()
				.child(AppConfig.backupFolder == null || AppConfig.backupFolder.isEmpty() ? "users-backup" : AppConfig.backupFolder).child(UserPrefs.getUuid(activity))
				.orderByChild("created_at")
				.limitToLast(1)
				.addListenerForSingleValueEvent(new ValueEventListener() {
					
					@Override
					public void onDataChange(DataSnapshot dataSnapshot) {
						BackupRecord record = null;
						if (dataSnapshot.getChildrenCount() != 0) {
							for (DataSnapshot child : dataSnapshot.getChildren()) {
								record = child.getValue(BackupRecord.class);
								record.setUuid(child.getKey());
							}
						}
						callback.onResult(record);
					}
					
					@Override
					public void onCancelled(DatabaseError databaseError) {
						callback.onResult(null);
					}
				});
	}
	
	// Interface que serve como callback entre resultado de operações
	// na aplicação e checagens
	public interface ResultCallback<T> {
		
		public void onResult(T result);
		
	}
	
}
