package com.seltaNor.tictactoe;

/**
 * Avisos de GDPR20 sobre el formulario de consentimiento; no hace nada si no se sobrescribe.
 */
public class GDPRConsentListener {

	/** El formulario de consentimiento se ha cerrado (o no hacia falta mostrarlo). */
	void onDismissConsent()
	{
	}
}
