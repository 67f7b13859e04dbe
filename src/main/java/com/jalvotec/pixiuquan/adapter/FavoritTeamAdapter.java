/*
 * Binds a single-choice list of hobby entries, keeping a check flag per layout position in
 * favoritTeamCheckList. Flags start false for every position, both in the constructor and in
 * setNewData, so code that flips a flag must refresh the row before convert redraws it. Row 0 is a
 * fixed choice with its own label, and it shows its state through the head image instead of the
 * check mark. lastPosition is written only while rows bind, so it holds the last checked row that
 * was drawn, and it goes back to -1 when the data is replaced.
 */
package com.jalvotec.pixiuquan.adapter;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;

import java.util.List;

public class FavoritTeamAdapter extends BaseQuickAdapter<HobbyAllResult.DataBean,BaseViewHolder>{
	public SparseBooleanArray favoritTeamCheckList;
	public int lastPosition = -1;
	public FavoritTeamAdapter(int  layoutResId, @Nullable List<HobbyAllResult.DataBean> data) {
		super(layoutResId, data);
		
		favoritTeamCheckList = new SparseBooleanArray(data.size());
		for (int i = 0; i < data.size(); i++){
    		favoritTeamCheckList.put(i,false);
    	}
	}
	
	@Override public void setNewData(@Nullable List<HobbyAllResult.DataBean> data) {
		// The checked row of the old list means nothing for the new data, so the marker is cleared
		// before any new row binds.
		lastPosition = -1;
		favoritTeamCheckList.clear();
		
		favoritTeamCheckList = new SparseBooleanArray(data.size());
		for (int i = 0; i < data.size(); i++){
    		favoritTeamCheckList.put(i,false);
    	}
		
		// Flags are rebuilt before this call, because the list redraw that follows it reads them.
		super.setNewData(data);
	}

	@Override
	protected void convert(BaseViewHolder helper, HobbyAllResult.DataBean item) {
		helper.setText(R.id.item_recyclerview_team_tv_name,helper.getLayoutPosition() == 0 ? "还没想好":item.getHobby());
		ImageView imgHead = helper.getView(R.id.item_recyclerview_team_iv_head);
		View teamCheck = helper.getView(R.id.item_recyclerview_team_iv_check);
		
		// The first row keeps the check mark hidden and swaps its head image instead: choose_blue
		// when checked, lova_game_uncheck otherwise.
		if (helper.getLayoutPosition() == 0){
			teamCheck.setVisibility(View.GONE);
			
			if (favoritTeamCheckList.get(helper.getLayoutPosition())){
				Glide.with(mContext).asBitmap()
						.load(R.drawable.choose_blue)
						.into(imgHead);
				lastPosition = helper.getLayoutPosition();
			}else {
				Glide.with(mContext).asBitmap()
						.load(R.mipmap.lova_game_uncheck)
						.into(imgHead);
			}
		}else {
			// Other rows load the item's picture and show the check mark view only while their
			// flag is set.
			GlideUtils.load(mContext,item.getPic(),imgHead);
			
			if (favoritTeamCheckList.get(helper.getLayoutPosition())){
				teamCheck.setVisibility(View.VISIBLE);
				lastPosition = helper.getLayoutPosition();
			}else {
				teamCheck.setVisibility(View.GONE);
			}
		}
		
	}
}
