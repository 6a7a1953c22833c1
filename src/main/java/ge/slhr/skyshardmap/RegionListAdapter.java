/*
 * Feeds the region array into a list and draws each row's name and a visited/total shard count in
 * the faction font and colour. The count is rebuilt on every getView by scanning the shards of the
 * row's region in FactionChoice's visited store. Row views are reused through a holder stored in
 * the row's tag.
 */
package ge.slhr.skyshardmap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.analytics.tracking.android.Log;

public class RegionListAdapter extends ArrayAdapter<Region> {

	Context context;
	int layoutResourceId;
	Region[] data = null;
	int counter = 0;
	
	public int [] shardRegionIdArray;
	public int [] shardIdArray;
	SharedPreferences shared_skyshardsVisited;
	
	public RegionListAdapter(Context context, int layoutResourceId, Region[] data) { 
		   super(context, layoutResourceId, data);
		   this.layoutResourceId = layoutResourceId;
		   this.context = context;
		   this.data = data;
		   //get list of shards and regions

		   shardIdArray = context.getResources().getIntArray(R.array.shardId_array);
		   shardRegionIdArray = context.getResources().getIntArray(R.array.shardRegionId_array);
		   }
	
	@Override
		   public View getView(int position, View convertView, ViewGroup parent) {
		  
		   View row = convertView;
		   Log.d("RLA-getView");
		   RegionListHolder holder = null;
		   
		   // counter is a field shared by all rows, so it must be zeroed before each row is
		   // counted.
		   counter=0;
		   
		   if(row == null) {
		     // The cast needs the adapter to be built with an Activity context, as RegionListView
		     // does.
		     LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		     row = inflater.inflate(layoutResourceId, parent, false);		     
		    	 holder = new RegionListHolder();
		     holder.regionNameTxt = (TextView)row.findViewById(R.id.regionNameTxt);
		     holder.shardQntyTxt = (TextView)row.findViewById(R.id.shardQntyTxt);
		     row.setTag(holder);
		   }
		    else {
		        holder = (RegionListHolder)row.getTag();
		         	             
		}
		   
		   //count visited shards belonging to this region
		   for (int i=0; i < shardRegionIdArray.length; i++)
			{
		        // Adds each matching shard's stored value; for example, three shards of this
		        // region stored as 1, 0 and 1 give 2, shown as " 2/" followed by the region's
		        // shardQnty.
		        if (shardRegionIdArray[i] == data[position].regionId) { counter += FactionChoice.shared_skyshardsVisited.getInt("shard_id_"+shardIdArray[i], 0); }
			}
		   
		holder.shardQntyTxt.setTypeface(FactionSpecifics.font1());
		// Uses the static colour, so FactionSpecifics must be initialised before the list draws.
		holder.shardQntyTxt.setTextColor(FactionSpecifics.color);
		holder.shardQntyTxt.setText(" "+counter+"/"+data[position].shardQnty);
		
		holder.regionNameTxt.setTypeface(FactionSpecifics.font1());
		holder.regionNameTxt.setTextColor(FactionSpecifics.color);
		holder.regionNameTxt.setText(data[position].regionName);
		   
		 return row; 
		   }
	
		   /**
		    * Caches the two text views so that reused rows skip findViewById.
		    */
		   static class RegionListHolder
		   {
		     TextView regionNameTxt;
		     TextView shardQntyTxt;
		   }

		}
