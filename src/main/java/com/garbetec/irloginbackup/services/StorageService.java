/*
 * Turns the local database into a backup file, uploads it to Firebase Storage under a per-user
 * path while showing a progress notification, then records the upload through DatabaseService and
 * reports the outcome to an UploadListener. It can also download a stored backup into external
 * storage. getInstance must be called before the other methods, because it sets the activity,
 * notification manager and notification builder that the upload reads. setListener is optional:
 * every listener call is guarded by a null check. All state lives in the one shared instance, so
 * every caller sees the last activity and listener set.
 */
package com.garbetec.irloginbackup.services;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnPausedListener;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.garbetec.irloginbackup.R;
import com.garbetec.irloginbackup.backup.AppConfig;
import com.garbetec.irloginbackup.preferences.UserPrefs;
import com.garbetec.irloginbackup.util.BackupFileBuilder;

import java.io.File;
import java.util.UUID;

/**
 * Classe responsável por guardar os arquivos de backups na nuvem
 * do Firebase.
 *
 */
public class StorageService extends NotificationCompat {
	
	// Notification ID para identificar a notificação do upload
	public static int NOTIFICATION_ID = 1;
	
	/**
	 * One instance is shared by every caller. The upload callbacks read these fields when they
	 * fire, so a later getInstance call changes the activity and builder that a running upload
	 * uses.
	 */
	private static StorageService instance;
	// Atividade em que o singleton está sendo instanciado
	private Activity activity;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	private UploadListener listener;
	
	public static StorageService getInstance(Activity activity) {
		if (instance == null) {
			instance = new StorageService();
		}
		instance.activity = activity;
		instance.notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// A new builder is created on every call, so notification text and progress from an
		// earlier call are not carried over.
		instance.notificationBuilder = new NotificationCompat.Builder(activity);
		return instance;
	}
	
	/**
	 * Returns this so calls can be chained, as in getInstance(a).setListener(l).uploadBackup().
	 */
	public StorageService setListener(UploadListener listener) {
		this.listener = listener;
		return this;
	}
	
	/**
	 * Efetua o upload do backup criado para o Firebase Storage
	 */
	public void uploadBackup() {
		// With no saved user uuid the upload stops here without calling the listener, since the
		// storage path and database record both need the uuid.
		if (UserPrefs.getUuid(activity) == null) {
			return;
		}
		// File creation and upload setup run off the main thread. The thread pool executor lets
		// this task run alongside other AsyncTasks instead of waiting in the serial queue.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... voids) {
				File backup;
				try {
					backup = BackupFileBuilder.backupDatabase(activity);
				} catch (Exception e) {
					if (listener != null) {
						listener.onUploadFailure();
					}
					return null;
				}
				
				// Both a thrown exception and a null file are reported as a single failure, and
				// the task ends before any notification is shown.
				if (backup == null) {
					if (listener != null) {
						listener.onUploadFailure();
					}
					return null;
				}
				
				
				try {
					notificationBuilder.setContentTitle(activity.getString(R.string.progress_backup))
							.setContentText(backup.getName())
							.setSmallIcon(R.drawable.cloud_upload);
					
					// The random uuid is used both as a storage folder and as the key of the
					// database record. For example, user "u1" with no folder set and file "db.bak"
					// gives "u1/backups/<uuid>/db.bak", and that full path is stored as the
					// record's file path.
					final String uuid = UUID.randomUUID().toString();
					final String folder = AppConfig.backupFolder == null || AppConfig.backupFolder.isEmpty() ? "backups" : AppConfig.backupFolder;
					final String path = UserPrefs.getUuid(activity) + File.separator + folder +
							File.separator + uuid + File.separator + backup.getName();
					StorageReference backupReference = FirebaseStorage.getInstance().getReference().child(path);
					
					try {
						backupReference.putFile(Uri.fromFile(backup))
								.addOnFailureListener(new OnFailureListener() {
									@Override
									public void onFailure(Exception e) {
										// Backup falhou
										notificationManager.cancel(NOTIFICATION_ID);
										if (listener != null) {
											listener.onUploadFailure();
										}
									}
								})
								.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
									@Override
									public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
										try {
											// setProgress(0, 0, false) removes the progress bar
											// before the final success notification is shown.
											notificationBuilder.setProgress(0, 0, false)
													.setContentTitle(activity.getString(R.string.backup_success))
													.setSmallIcon(R.drawable.cloud_check);
											notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
										} catch (Exception e) {
											notificationBuilder.setProgress(0, 0, false)
													.setContentTitle(activity.getString(R.string.backup_success))
													.setSmallIcon(R.drawable.cloud_check);
											notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
										}
										// The database write reports a Boolean. Only Boolean.TRUE
										// counts as success, so the listener hears success only
										// after both the file upload and the record write have
										// worked.
										DatabaseService.getInstance(activity).setBackupCallback(
												new DatabaseService.ResultCallback() {
													@Override
													public void onResult(Object result) {
														if (listener != null) {
															if (Boolean.TRUE.equals(result)) {
																listener.onUploadSuccess();
															} else {
																listener.onUploadFailure();
															}
														}
													}
												}
										).saveBackup(uuid, path);
									}
								})
								.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
									@Override
									public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
										// The percentage is computed in double before truncation.
										// For example, 512 of 2048 bytes gives 25.0, which the bar
										// shows as 25 of 100.
										double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot
												.getTotalByteCount();
										notificationBuilder.setProgress(100, (int) progress, false);
										notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
									}
								})
								.addOnPausedListener(new OnPausedListener<UploadTask.TaskSnapshot>() {
									@Override
									public void onPaused(UploadTask.TaskSnapshot taskSnapshot) {
										taskSnapshot.getUploadSessionUri();
									}
								});
					} catch (Exception e) {
						notificationManager.cancel(NOTIFICATION_ID);
						if (listener != null) {
							listener.onUploadFailure();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onUploadFailure();
					}
				}
				return null;
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Efetua o download do backup salvo no Firebase Storage e salva-o
	 * no armazenamento externo
	 *
	 * @param storagePath caminho onde o arquivo está salvo no Firebase Storage
	 * @param fileCallback objeto utilizado para executar alguma ação após o download
	 */
	public void downloadBackup(String storagePath, final FileCallback<File> fileCallback) {
		try {
			File rootPath = Environment.getExternalStorageDirectory();
			// Every download goes to the same "<databaseName>.bak" file in the external storage
			// root.
			final String child = String.format("%s.bak", AppConfig.databaseName);
			final File file = new File(rootPath, child);
			
			FirebaseStorage.getInstance().getReference()
					.child(storagePath)
					.getFile(file)
					.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
						@Override
						public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
							// On success the callback receives the local file; on failure it
							// receives null.
							fileCallback.onResult(file);
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(Exception exception) {
							fileCallback.onResult(null);
						}
					});
		} catch (Exception e) {
		
		}
	}
	
	// Interface que serve como callback em operações de manipulação
	// de arquivos
	public interface FileCallback<T> {
		
		public void onResult(T result);
		
	}
	
	// Interface que serve como callback em operações de
	// upload para o storage
	public interface UploadListener {
		
		/**
		 * Called only after the file upload and the database record have both succeeded.
		 */
		public void onUploadSuccess();
		
		/**
		 * Called once for whichever step fails: building the file, starting or finishing the
		 * upload, or writing the record.
		 */
		public void onUploadFailure();
		
	}
	
}
