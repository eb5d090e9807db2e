package com.SeltaNor.Util;

/**
 * Avisos de una CuentaAtras, cada uno con el identificador del contador.
 */
public interface CuentaAtrasListener {

	void onCuentaAtrasStart(int id);

	void onCuentaAtrasTick(int id);

	void onCuentaAtrasPause(int id);

	void onCuentaAtrasResume(int id);

	void onCuentaAtrasFinish(int id);
}
