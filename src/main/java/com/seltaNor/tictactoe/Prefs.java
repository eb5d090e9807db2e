/*
 * Settings screen built from the settings XML resource. onCreate looks up each preference by key,
 * so it must run after addPreferencesFromResource, and registers this activity as the listener.
 * The two color lists go to onPreferenceChange, which keeps each summary showing the chosen entry.
 * Three plain entries go to onPreferenceClick, which opens a store search, this app's store page
 * or the consent screen.
 */
package com.seltaNor.tictactoe;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class Prefs extends PreferenceActivity implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        addPreferencesFromResource(R.xml.settings);
        
        ListPreference xcolor = (ListPreference) findPreference(Configuracion.PREFS_XCOLOR_KEY);
        ListPreference ocolor = (ListPreference) findPreference(Configuracion.PREFS_OCOLOR_KEY);
        Preference apNameandver = findPreference(Configuracion.PREFS_AP_KEY);
        Preference more = findPreference(Configuracion.PREFS_MORE_KEY);
        Preference gdpr = findPreference("GDPR");
        Preference puntuar = findPreference(Configuracion.PREFS_PUNTUAR_KEY);

        xcolor.setOnPreferenceChangeListener(this);
        ocolor.setOnPreferenceChangeListener(this);
        more.setOnPreferenceClickListener(this);
        gdpr.setOnPreferenceClickListener(this);
        puntuar.setOnPreferenceClickListener(this);

        // Summaries are seeded with the stored entry here because the change listener only updates
        // them after a later change.
        xcolor.setSummary(xcolor.getEntry());
        ocolor.setSummary(ocolor.getEntry());
               
        apNameandver.setTitle(getResources().getString(R.string.app_name));
        try {
			// The version comes from this app's own package info. If the lookup fails, only the
			// stack trace is printed and the summary from the XML stays.
			apNameandver.setSummary(getResources().getString(R.string.app_name_by) + ". Ver. " + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    }
    

    /**
     * Entry values are read as 1-based positions in the entry array, so value "3" shows s[2]. A
     * value that is not a String keeps chosenIndex at 1 and shows the first entry. Returning true
     * lets the new value be stored.
     */
    @Override
	public boolean onPreferenceChange(Preference aPreference, Object newValue) {
    	
    	if (aPreference instanceof ListPreference) {
        	int chosenIndex = 1;
        	CharSequence[] s = ((ListPreference) aPreference).getEntries();
        	
        	
        	
        	if (newValue instanceof String)
        	{
        		chosenIndex = Integer.valueOf((String)newValue);
        	}
        	        	
        	if (aPreference.getKey().equals(Configuracion.PREFS_XCOLOR_KEY))
        	{
        		aPreference.setSummary(s[chosenIndex-1]);
        	}
        	if (aPreference.getKey().equals(Configuracion.PREFS_OCOLOR_KEY))
        	{
        		aPreference.setSummary(s[chosenIndex-1]);
        	}
            
        }
	    return true;
	}

	@Override
	public boolean onPreferenceClick(Preference aPreference)
	{
		// i stays null for keys without a store link, so only the store keys start a view intent
		// before the consent check below.
		Intent i = null;
		
		try
		{
			
			if (aPreference.getKey().equals(Configuracion.PREFS_MORE_KEY))
			{
				i = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=examplesoft"));
				
			}
			if (aPreference.getKey().equals(Configuracion.PREFS_PUNTUAR_KEY))
			{
				i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seltaNor.tictactoe"));
			}
			
			if (i!=null){
				startActivity(i);
			}
			
			// The consent entry opens auxActivity inside this activity's context rather than
			// through a URI.
			if (aPreference.getKey().equals("GDPR"))
			{
				i = new Intent(this, auxActivity.class);
				startActivity(i);
			}
			
			
		}
		catch(Exception e){}
		
		return true;
	}

    
}
