package com.seltaNor.tictactoe;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Consentimiento (User Messaging Platform) y anuncios (Google Mobile Ads) de una actividad: pide el
 * consentimiento, y una vez que se pueden pedir anuncios pone el banner y carga intersticiales.
 */
public class GDPR20 {

	private Activity ac;
	private GDPRConsentListener listener;
	private String bannerID, intersticialID;
	private ViewGroup contenedor;
	private ConsentInformation consentimiento;
	private AdView banner;
	private InterstitialAd intersticial;
	private long ultimoIntersticial;

	public GDPR20(Activity ac)
	{
		this(ac, new GDPRConsentListener(), null, null, null);
	}

	/**
	 * @param contenedor donde va el banner; con null, abajo del contenido de la actividad
	 */
	public GDPR20(Activity ac, GDPRConsentListener listener, String bannerID, String intersticialID, ViewGroup contenedor)
	{
		this.ac = ac;
		this.listener = listener;
		this.bannerID = bannerID;
		this.intersticialID = intersticialID;
		this.contenedor = contenedor;
		consentimiento = UserMessagingPlatform.getConsentInformation(ac);
		ultimoIntersticial = SystemClock.elapsedRealtime();
	}

	public void setBannerID(String id)
	{
		bannerID = id;
	}

	public void setIntersticialID(String id)
	{
		intersticialID = id;
	}

	/** Alto en pixeles del banner estandar (50 dp) */
	public int getAltoBanner()
	{
		return AdSize.BANNER.getHeightInPixels(ac);
	}

	/**
	 * Flujo de consentimiento de Google.
	 * @param forzar true muestra el formulario aunque ya se haya contestado
	 */
	public void googleFlow(final boolean forzar)
	{
		consentimiento.requestConsentInfoUpdate(ac, new ConsentRequestParameters.Builder().build(),
				new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
					public void onConsentInfoUpdateSuccess() {
						ConsentForm.OnConsentFormDismissedListener alCerrar = new ConsentForm.OnConsentFormDismissedListener() {
							public void onConsentFormDismissed(FormError error) {
								listener.onDismissConsent();
								cargaAnuncios();
							}
						};
						if (forzar) UserMessagingPlatform.showPrivacyOptionsForm(ac, alCerrar);
						else UserMessagingPlatform.loadAndShowConsentFormIfRequired(ac, alCerrar);
					}
				},
				new ConsentInformation.OnConsentInfoUpdateFailureListener() {
					public void onConsentInfoUpdateFailure(FormError error) {
						cargaAnuncios();
					}
				});
	}

	/** Pone el banner y carga un intersticial, solo con consentimiento y para los IDs dados */
	private void cargaAnuncios()
	{
		if (!consentimiento.canRequestAds()) return;
		if (banner == null && bannerID != null)
		{
			banner = new AdView(ac);
			banner.setAdSize(AdSize.BANNER);
			banner.setAdUnitId(bannerID);
			if (contenedor != null) contenedor.addView(banner);
			else ac.addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			banner.loadAd(new AdRequest.Builder().build());
		}
		if (intersticial == null) cargaIntersticial();
	}

	private void cargaIntersticial()
	{
		if (intersticialID == null) return;
		InterstitialAd.load(ac, intersticialID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				intersticial = ad;
			}
		});
	}

	/**
	 * Muestra el intersticial cargado si desde el ultimo (o desde que se creo este objeto) han
	 * pasado al menos esos segundos, y carga el siguiente.
	 */
	public void muestraIntersticialSegs(int segundos)
	{
		if (intersticial == null || SystemClock.elapsedRealtime() - ultimoIntersticial < segundos * 1000L) return;
		intersticial.show(ac);
		intersticial = null;
		ultimoIntersticial = SystemClock.elapsedRealtime();
		cargaIntersticial();
	}

	public void resume()
	{
		if (banner != null) banner.resume();
	}

	public void pause()
	{
		if (banner != null) banner.pause();
	}

	public void destroy()
	{
		if (banner != null) banner.destroy();
	}
}
