/*
 * Maps the saved faction number, 1 to 3, to a colour, a display name and a head icon, and caches
 * each in a static field that other screens read directly. factionChosen is read from
 * FactionChoice.shared_preferences when the class loads, so FactionChoice.onCreate must have run
 * first. Only iconId re-reads the choice, so calling it before color or factionName makes those
 * two use the current choice. For any other number the fields keep their earlier values, which
 * start as 0 and null.
 */
package ge.slhr.skyshardmap;

import android.content.Context;
import android.graphics.Typeface;

public class FactionSpecifics {	
	
	public static int color;
	public static String factionName;
	public static int iconId;
	public static int factionChosen = FactionChoice.shared_preferences.getInt("FactionChosen", 0);		
	
	public static int color (Context context)
	{		
		if (factionChosen == 1) {		
			color = context.getResources().getColor(R.color.AldmeriColor); }
			else if (factionChosen == 2) {
				color = context.getResources().getColor(R.color.DaggerfallColor); }
				else if (factionChosen == 3) {
					color = context.getResources().getColor(R.color.EbonheartColor); }
		
		return color;
	}
	
	public static Typeface font1(){
		return FactionChoice.font1;
	}
	
	public static String factionName (Context context)
	{
		if (factionChosen == 1) {
			factionName = context.getResources().getString(R.string.factionChoiceButton1_text); }
			else if (factionChosen == 2) {
				factionName = context.getResources().getString(R.string.factionChoiceButton2_text); }
				else if (factionChosen == 3) {
					factionName = context.getResources().getString(R.string.factionChoiceButton3_text); }
		
		return factionName;
	}
	
	public static int iconId (Context context)
	{		
		// Refreshes the cached choice, so a faction changed since the class loaded is used here
		// and by later calls to the other methods.
		factionChosen = FactionChoice.shared_preferences.getInt("FactionChosen", 0);		
		
		if (factionChosen == 1)
			{
			iconId = R.drawable.aldmeri_head;
			}
		else if (factionChosen == 2)
			{
				iconId = R.drawable.daggerfall_head;
			}
			else if (factionChosen == 3)
			{
				iconId = R.drawable.ebonheart_head;
			}
		
		return iconId;
	}
	
	/**
	 * Sets all three fields in one pass from the cached factionChosen without reading preferences
	 * again.
	 */
	public static void initFactionSpecifics (Context context)
	{
		//Set up color, name and icon
		if (factionChosen == 1)
			{
			//Aldmeri
			color = context.getResources().getColor(R.color.AldmeriColor);
			factionName = context.getResources().getString(R.string.factionChoiceButton1_text);
			iconId = R.drawable.aldmeri_head;
			}
		else if (factionChosen == 2)
			{
				color = context.getResources().getColor(R.color.DaggerfallColor);
				factionName = context.getResources().getString(R.string.factionChoiceButton2_text);
				iconId = R.drawable.daggerfall_head;
			}
			else if (factionChosen == 3)
			{
				color = context.getResources().getColor(R.color.EbonheartColor);
				factionName = context.getResources().getString(R.string.factionChoiceButton3_text);
				iconId = R.drawable.ebonheart_head;
			}


	}
	
}
