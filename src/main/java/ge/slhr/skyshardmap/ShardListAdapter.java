/*
 * Binds one region's shards to list rows, each showing the hint text and a toggle for the visited
 * flag. Visited state is read from and written to FactionChoice.shared_skyshardsVisited under the
 * key "shard_id_" plus the shard id. The checked background and hint colour come from the faction
 * stored under "FactionChosen" (1, 2 or 3). Tapping the toggle flips the stored flag and refreshes
 * the list; tapping the hint opens ShardDetailsView with the shard's link, hint, description and
 * wayshrine.
 */
package ge.slhr.skyshardmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

public class ShardListAdapter extends ArrayAdapter<Shard>{

	Context context;
	int layoutResourceId;	

	Shard[] data = null;
	
	static SharedPreferences shared_skyshardsVisited;
	/**
	 * Static, so every adapter instance shares the editor most recently created in the
	 * constructor.
	 */
	static SharedPreferences.Editor shared_skyshardsVisited_editor;
	
	/**
	 * Read once in the constructor, so a faction change shows only in adapters built afterwards.
	 */
	int factionChosen;

	public ShardListAdapter(Context context, int layoutResourceId, Shard[] shards) {
		super(context, layoutResourceId, shards);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = shards;
		this.factionChosen = FactionChoice.shared_preferences.getInt("FactionChosen", 0);
		
		shared_skyshardsVisited_editor = FactionChoice.shared_skyshardsVisited.edit();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ShardListHolder holder = null;

		// A null convertView means a new row is inflated and its views are cached in a
		// ShardListHolder tag; a recycled row reuses the cached views. The cast requires the
		// context to be an Activity.
		if(row == null)
		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ShardListHolder();
			holder.shardHintTxt = (TextView)row.findViewById(R.id.shardHintTxt);
			holder.shardToggleBtn = (ToggleButton)row.findViewById(R.id.shardToggleBtn);
			
			row.setTag(holder);
		}
		else
		{
			holder = (ShardListHolder)row.getTag();
		}		

		//set font for shard hint
		holder.shardHintTxt.setTypeface(FactionChoice.font1);
		// The colour is reset on every bind because a recycled row may still carry the checked
		// colour from another shard.
		holder.shardHintTxt.setTextColor(FactionSpecifics.color(context));
			
		holder.shardHintTxt.setText(data[position].shardHint);

		
		// Captured as final so the click listener below can use it after getView returns.
		final int clickeditem = data[position].shardId;
		
		final ToggleButton checkedbtn = (ToggleButton)row.findViewById(R.id.shardToggleBtn);
		
		int shardChecked = FactionChoice.shared_skyshardsVisited.getInt("shard_id_" + data[position].shardId, 0);
		
		if (shardChecked == 0){
            holder.shardToggleBtn.setChecked(false);
            holder.shardToggleBtn.setBackgroundResource(R.drawable.unchecked);
        }
            
        else
		{
			// For a faction value other than 1, 2 or 3, the row is checked but neither the
			// background nor the text colour is set in this branch.
			holder.shardToggleBtn.setChecked(true);				
			
			if(factionChosen == 1){//ad	
                holder.shardToggleBtn.setBackgroundResource(R.drawable.checked_ad);
                holder.shardHintTxt.setTextColor(Color.parseColor("#A6965D"));
            }												
			else if(factionChosen == 2)
			{	//dc											
                holder.shardToggleBtn.setBackgroundResource(R.drawable.checked_dc);
                holder.shardHintTxt.setTextColor(Color.parseColor("#3399CC"));
			}
			else if(factionChosen == 3)
			{	//eb											
                holder.shardToggleBtn.setBackgroundResource(R.drawable.checked_eb);
                holder.shardHintTxt.setTextColor(Color.parseColor("#941A06"));
			}
		}
		
		
		// A new listener replaces the old one on every bind, so a recycled row acts on the shard
		// at its current position.
		holder.shardToggleBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
	        	// The stored flag, not the button's own state, decides the direction: 0 becomes 1
	        	// and anything else becomes 0. apply() writes to disk asynchronously but updates
	        	// the in-memory preferences at once, so the next getView sees the new value.
	        	int shardChecked = FactionChoice.shared_skyshardsVisited.getInt("shard_id_"+data[position].shardId, 0);
				
	            if (shardChecked == 0){

                    shared_skyshardsVisited_editor.putInt("shard_id_" + clickeditem, 1);
                    shared_skyshardsVisited_editor.apply();

                    checkedbtn.setChecked(true);

                    if (factionChosen == 1) {//ad
                        checkedbtn.setBackgroundResource(R.drawable.checked_ad);
                    }
                    else if (factionChosen == 2) {//dc
                        checkedbtn.setBackgroundResource(R.drawable.checked_dc);
                    }
                    else if (factionChosen == 3) {//eb
                        checkedbtn.setBackgroundResource(R.drawable.checked_eb);
                    }
                }
                else {

                    shared_skyshardsVisited_editor.putInt("shard_id_" + clickeditem, 0);
                    shared_skyshardsVisited_editor.apply();

                    checkedbtn.setBackgroundResource(R.drawable.unchecked);
                }

	            // Rebinding every visible row reapplies the hint colour, which this listener does
	            // not change itself.
	            notifyDataSetChanged();
	            
			}
			
		});
		
		//reacting to clicks on the shard hint
		holder.shardHintTxt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String clickeditemLink = data[position].shardMapLink;
				String clickeditemHint = data[position].shardHint;
				String clickeditemDesc = data[position].shardDesc;
				String clickeditemWayshrine = data[position].shardWayshrine;
				
	        	
	        	Log.d("SLA","1"+data[position].shardMapLink);
	        	Log.d("SLA","2"+data[position].shardHint);
	        	Log.d("SLA","3"+data[position].shardDesc);
	        	Log.d("SLA","4"+data[position].shardWayshrine);
	        	
	        	Log.d("SLA","1 "+clickeditemLink);
	        	Log.d("SLA","2 "+clickeditemHint);
	        	Log.d("SLA","3 "+clickeditemDesc);
	        	Log.d("SLA","4 "+clickeditemWayshrine);
	        	
				// Starting from the adapter's context relies on it being an Activity, as getView
				// already assumes.
				Intent intent = new Intent(context, ShardDetailsView.class);
								
		        intent.putExtra("SelectedShardLink", clickeditemLink);
		        intent.putExtra("SelectedShardHint", clickeditemHint);
		        intent.putExtra("SelectedShardDesc", clickeditemDesc);
		        intent.putExtra("SelectedShardWayshrine", clickeditemWayshrine);
		        
				
				context.startActivity(intent);			
			}

		});
		return row;
	}

	/**
	 * Caches the row's two views so getView avoids repeated findViewById lookups.
	 */
	static class ShardListHolder
	{
		TextView shardHintTxt;
		ToggleButton shardToggleBtn;
	}
}
