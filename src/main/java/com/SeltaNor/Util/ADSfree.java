package com.SeltaNor.Util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Detecta bloqueadores de anuncios que desvian los servidores de anuncios en el fichero hosts.
 */
public class ADSfree {

	/** Fichero hosts a leer; Android enlaza /etc/hosts con /system/etc/hosts. */
	public static String hosts="/etc/hosts";

	/**
	 * @return true si una linea no comentada del fichero hosts desvia admob o doubleclick
	 * @throws IOException si el fichero no se puede leer
	 */
	public static boolean Areadsblocked() throws IOException{
		BufferedReader in=new BufferedReader(new FileReader(hosts));
		try{
			String linea;
			while((linea=in.readLine())!=null){
				// Lo que sigue a '#' es un comentario.
				int comentario=linea.indexOf('#');
				if(comentario>=0)linea=linea.substring(0,comentario);
				linea=linea.toLowerCase();
				if(linea.contains("admob")||linea.contains("doubleclick"))return true;
			}
			return false;
		}finally{
			in.close();
		}
	}
}
