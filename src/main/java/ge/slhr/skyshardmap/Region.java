/*
 * Holds a region's id, faction, shard total and name, and builds the list of regions belonging to
 * the saved faction from parallel resource arrays. myRegs(Context) filters the rows by
 * FactionChosen, caches the result in the static myRegs and returns it. getRegionName searches
 * that cached array, so the list must be built first.
 */
package ge.slhr.skyshardmap;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class Region {

	public static int factionChosen = 0;	
	public int regionId;
	public int regionFactionId;
	public int shardQnty;
	public String regionName;
	private String regionNameST;
	/**
	 * Shares its name with the builder method and holds the last filtered list.
	 */
	public static Region[] myRegs;
	
	public Region()
	{
		regionId = 1;
		regionFactionId = 1;
		shardQnty = 0;
		regionName = "blank";
	}	
	
	public Region(int ID, int factionID, int qnty, String name)
	{
		regionId=ID;
		regionFactionId=factionID;
		shardQnty=qnty;
		regionName=name;
	}
	
	/**
	 * Index n points at the same region in all four arrays, so the other arrays must be at least
	 * as long as the name array; for example, faction rows 1, 2, 1 with choice 1 keep the first
	 * and third regions, in that order.
	 */
	public static Region[] myRegs(Context context) {
		
		factionChosen = FactionChoice.shared_preferences.getInt("FactionChosen", 0);

		String[] regionName_array = context.getResources().getStringArray(R.array.regionName_array);
		int[] regionId_array = context.getResources().getIntArray(R.array.regionId_array);
		int[] regionFactionId_array = context.getResources().getIntArray(R.array.regionFaction_array);
		int[] regionShardQnty_array = context.getResources().getIntArray(R.array.regionShardQnty_array);
	     
		final int regArrayLength = regionName_array.length;
		ArrayList<Region> factionRegs = new ArrayList<Region>();
		
				
		for (int n=0; n<regArrayLength; n++) 
	    {
	       if (regionFactionId_array[n]==factionChosen)
	    	   {
	    	   factionRegs.add(new Region(regionId_array[n], regionFactionId_array[n], regionShardQnty_array[n], regionName_array[n]));
	    	   }
	    }
		
		myRegs = new Region [factionRegs.size()];
		for (int m=0; m<factionRegs.size(); m++)
			{
				myRegs[m]=factionRegs.get(m);
				Log.d("myRegs", "legth is "+factionRegs.size());
			}

		return myRegs;
		}

	/**
	 * Returns null when no cached region has the given id.
	 */
	public static String getRegionName (Context c, int regId)
	{
		String regionName=null;
		Log.d("Region-1", "regId ="+regId);

		for (int i=0; i<myRegs.length; i++)
		{ if (myRegs[i].regionId == (regId))
			{regionName = myRegs[i].regionName; break;
			}
		}
		return regionName;
	}


		
	public int getregionId()
	{
		return regionId;
	}
	
	public int getregionFactionId()
	{
		return regionFactionId;
	}
	
	public int getRegionShardCount(int regionId)
	{
		int counter=0;
		
		if (Shard.myShards == null)
		{
			counter = 667;
		}
		
		return counter;
	}
	
}
