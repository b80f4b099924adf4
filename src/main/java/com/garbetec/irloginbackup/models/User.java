package com.garbetec.irloginbackup.models;

public class User {
	
	// String uuid do usuário na autenticação
	private String uuid;
	// String nome do usuário
	private String name;
	// String email do usuário
	private String email;
	// String senha do usuário (hash)
	private String password;
	
	public String getUuid() {
		return uuid;
	}
	
	public String getName() {
		return name;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
}
