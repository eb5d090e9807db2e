package com.seltaNor.tictactoe;

/**Clase que almacena toda la configuracion de la aplicacion y es global a todas las activitys*/
public class Configuracion {

	
	static final String PREFS_AP_KEY="ap";
	static final String PREFS_XCOLOR_KEY="xcolor";
	static final String PREFS_OCOLOR_KEY="ocolor";
	static final String PREFS_MORE_KEY="more";
	/**
	 * This matches the default shared preferences name, package plus "_preferences". Renaming it
	 * or any key loses stored values.
	 */
	static final String SHARED_PREFERENCES_STRING = "com.seltaNor.tictactoe_preferences";
	static final String PREFS_PUNTUAR_KEY="puntuar";
	
	//Devuelve el id R.drawable.bitmap correspondiente del simbolo pasado por  parametro (X)
	public static int getXBitmap(String simbolo){
		// The symbol must be a decimal number string, or NumberFormatException is thrown.
		switch (Integer.valueOf(simbolo)){
			case 1: return R.drawable.c101;
			case 2: return R.drawable.c103;
			case 3: return R.drawable.c105;
			case 4: return R.drawable.c107;
			case 5: return R.drawable.c109;
			case 6: return R.drawable.c111;
			case 7: return R.drawable.c113;
			case 8: return R.drawable.c115;
			case 9: return R.drawable.c117;
			case 10:return R.drawable.d201;
			case 11:return R.drawable.e301;
			case 12:return R.drawable.c119;
			
			// 0 is never a valid resource id, so callers can test for an unknown symbol.
			default:return 0;
		}
	}
	//Devuelve el id R.drawable.bitmap correspondiente del simbolo pasado por parametro (O)
	public static int getOBitmap(String simbolo){
		switch (Integer.valueOf(simbolo)){
			case 1: return R.drawable.c100;
			case 2: return R.drawable.c102;
			case 3: return R.drawable.c104;
			case 4: return R.drawable.c106;
			case 5: return R.drawable.c108;
			case 6: return R.drawable.c110;
			case 7: return R.drawable.c112;
			case 8: return R.drawable.c114;
			case 9: return R.drawable.c116;
			case 10:return R.drawable.d200;
			case 11:return R.drawable.e300;
			case 12:return R.drawable.c118;
			
			default:return 0;
		}
		
	}
	
}
