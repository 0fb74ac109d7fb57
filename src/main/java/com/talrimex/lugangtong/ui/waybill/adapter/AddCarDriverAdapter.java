/*
 * Fills list rows that pair a vehicle with its driver, agent and captain, passing each text
 * through TextFormatUtils.formatText. Two flags set from outside decide whether the captain row
 * and the agent fields are shown, and they apply to rows bound after they change. The vehicle area
 * and the agent text get listeners that open SearchActivity for a result. Four views are also
 * registered as child clicks for the adapter's item-child listener.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.activity.SearchActivity;
import com.talrimex.lugangtong.ui.waybill.bean.SearchCarBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class AddCarDriverAdapter extends BaseQuickAdapter<SearchCarBean.Data, BaseViewHolder> {

    /**
     * context must be an Activity, because the search listeners cast it in order to start an
     * activity for result.
     */
    public AddCarDriverAdapter(int layoutResId, List<SearchCarBean.Data> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    private boolean jjrFixHidden = false;
    private boolean captainHidden = false;


    @Override
    protected void convert(final BaseViewHolder helper, final SearchCarBean.Data item) {
        helper.setText(R.id.tv_car, TextFormatUtils.formatText(item.getVehicleNumber()))
        .setText(R.id.tv_driver, TextFormatUtils.formatText(item.getRealName()))
        .setText(R.id.tv_jjr, TextFormatUtils.formatText(item.getEndAgentName()))
        .setText(R.id.tv_captain, TextFormatUtils.formatText(item.getCaptainName()));

        // setGone(id, true) makes the view visible and false makes it gone, so a true flag hides
        // the captain row.
        if(captainHidden){
            helper.setGone(R.id.rl_captain,false);
        }else{
            helper.setGone(R.id.rl_captain,true);
        }

        if(jjrFixHidden){
            helper.setGone(R.id.tv_jjr_fix,false)
                    .setGone(R.id.tv_jjr,false)
                    .setGone(R.id.iv_jjr_flag,false)
                    .setText(R.id.tv_jjr,"请选择");
        }else{
            helper.setGone(R.id.tv_jjr_fix,true)
                    .setGone(R.id.tv_jjr,true)
                    .setGone(R.id.iv_jjr_flag,true);
            // With no agent name, the placeholder depends on the shown name. No shown name gives
            // 请选择 (please choose), and a non-empty one gives 无法确定 (cannot determine); either one
            // overrides the text set above.
            if(TextUtils.isEmpty(item.getEndAgentName())){
                if(TextUtils.isEmpty(item.getEndAgentShowName())){
                    helper.setText(R.id.tv_jjr,"请选择");
                }else{
                    helper.setText(R.id.tv_jjr,"无法确定");
                }
            }
        }
        bindSearchJump(helper,R.id.rl_search_car,3);
        bindSearchJump(helper,R.id.tv_jjr,5);

        helper.addOnClickListener(R.id.iv_del_item);
        helper.addOnClickListener(R.id.rl_search_car);
        helper.addOnClickListener(R.id.tv_jjr);
        helper.addOnClickListener(R.id.rl_captain);
    }

    /**
     * Sends code both as the code_flag extra and as the request code: 3 for the vehicle area and 5
     * for the agent text.
     */
    private void bindSearchJump(BaseViewHolder helper,int layoutId,final int code){
        helper.setOnClickListener(layoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("code_flag",code);
                ((Activity)mContext).startActivityForResult(intent,code);
            }
        });
    }


    /**
     * Takes effect on the next convert of each row; rows already on screen keep their state until
     * rebound, for example by notifyDataSetChanged.
     */
    public void setJjrFixHidden(boolean jjrFixHidden){
        Log.e("ASDD","kkkkk::"+jjrFixHidden);
        this.jjrFixHidden = jjrFixHidden;
    }

    public void setCaptainHidden(boolean captain){
        this.captainHidden = captain;
    }

}
