package com.garbetec.irloginbackup.models;

public class BackupRecord {
	
	// Long data da criação
	private long created_at;
	// String caminho para o arquivo de backup
	private String file_path;
	// String uuid do registro de backup
	private String uuid;
	
	public long getCreated_at() {
		return created_at;
	}
	
	public String getFile_path() {
		return file_path;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	public void setCreated_at(long created_at) {
		this.created_at = created_at;
	}
	
	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
}
