/*
 * Models one skyshard and builds a region's shard list from parallel array resources, where the
 * same index in each array describes one shard. myShards filters those arrays by region id and
 * also stores the result in the static myShards field, replacing what an earlier call left there.
 * toggleShard flips a shard's visited flag between 0 and 1 in the preferences held by
 * FactionChoice and keeps FactionChoice.regVisitedShards in step.
 */
package ge.slhr.skyshardmap;

import android.content.Context;

import java.util.ArrayList;

public class Shard
{
		//definitions
		public int shardId;
		public int shardRegionId;
		public String shardHint;
		public String shardDesc;
		public String shardCoords;
		public String shardWayshrine;
		public String shardMapLink;

		public static Shard[] myShards;
		
		public Shard()
		{
			this.shardId = 0;
			this.shardRegionId = 0;
			this.shardHint = "blank";
			this.shardDesc = "blank";
			this.shardCoords = "blank";
			this.shardWayshrine = "blank";
			this.shardMapLink = "blank";
		}
		
		/**
		 * shardWayshrine and shardMapLink are not set here, so they keep Java's default of null.
		 */
		public Shard(int shardId, int shardRegionId, String shardHint, String shardDesc) 
		{
			this.shardId = shardId;
			this.shardRegionId = shardRegionId;
			this.shardHint = shardHint;	
			this.shardDesc = shardDesc;	
			this.shardCoords = "blank";	
		}
		
		/**
		 * shardCoords is not set here and stays null, unlike the no-argument constructor, which
		 * fills it with "blank".
		 */
		public Shard(int shardId, int shardRegionId, String shardHint, String shardDesc, String shardWayshrine, String shardMapLink) 
		{
			this.shardId = shardId;
			this.shardRegionId = shardRegionId;
			this.shardHint = shardHint;	
			this.shardDesc = shardDesc;	
			this.shardWayshrine = shardWayshrine;
			this.shardMapLink = shardMapLink;	
		}
		
		/**
		 * All six arrays are read at the same index i, so each must be at least as long as
		 * shardIdArray. Example: region ids {1,2,1} with regId 1 yield the shards at indices 0 and
		 * 2, in resource order.
		 */
		public static Shard[] myShards(Context context, int regId)
        {
            //resources
            
            String[] shardHintArray = context.getResources().getStringArray(R.array.shardHint_array);
            int[] shardRegionIdArray = context.getResources().getIntArray(R.array.shardRegionId_array);
            int[] shardIdArray = context.getResources().getIntArray(R.array.shardId_array);
            String[] shardDescArray = context.getResources().getStringArray(R.array.shardDesc_array);
            String[] shardWayshrineArray = context.getResources().getStringArray(R.array.shardWayshrine_array);
            String[] shardMapLinkArray = context.getResources().getStringArray(R.array.shardMapLink_array);

            //core
            int length = shardHintArray.length;

            ArrayList<Shard> regionShards = new ArrayList<Shard>();

            //collect the shards that belong to the given region
            
            for (int i=0;i<shardIdArray.length;i++){
                if (shardRegionIdArray[i] == regId){
                    regionShards.add(new Shard(shardIdArray[i],shardRegionIdArray[i],shardHintArray[i],shardDescArray[i],shardWayshrineArray[i],shardMapLinkArray[i]));
                }
            }

            // Copies into a plain array because the adapter takes Shard[]; a region with no
            // matches gives an empty array.
            myShards = new Shard[regionShards.size()];

            for (int i=0;i<regionShards.size();i++){
                myShards[i] = regionShards.get(i);
            }	

            return myShards;

        }
		
		public static void toggleShard(int shardId){
			
			// A missing key reads as 0, meaning not visited. regVisitedShards is indexed by
			// shardId, so it must be longer than the largest id. A stored value other than 0 or 1
			// is left unchanged.
			int shardChecked = FactionChoice.shared_skyshardsVisited.getInt("shard_id_" + shardId, 0);
			
            if (shardChecked == 0){
                FactionChoice.shared_skyshardsVisited_editor.putInt("shard_id_" + shardId, 1);
                FactionChoice.regVisitedShards[shardId]++;
            }
            else if (shardChecked == 1){
                FactionChoice.shared_skyshardsVisited_editor.putInt("shard_id_" + shardId, 0);
                FactionChoice.regVisitedShards[shardId]--;
            }
            FactionChoice.shared_skyshardsVisited_editor.apply();
			
		}
		
}
