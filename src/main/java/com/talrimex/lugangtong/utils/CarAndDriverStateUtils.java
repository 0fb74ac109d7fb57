/*
 * Maps an audit state code for a vehicle or driver onto an ImageView background or a TextView
 * label. All three methods share the same switch over MIDNODE, NOTPASSNODE, PAPERNEEDUPDATE,
 * PASSNODE and anything else, and test for null or empty first. The remark variant also shows and
 * fills a remark text view, but only for NOTPASSNODE and PAPERNEEDUPDATE.
 */
package com.talrimex.lugangtong.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrimex.lugangtong.R;

/**
 * description: 车辆和司机审核状态工具类
 */
public class CarAndDriverStateUtils {
    @SuppressLint("WrongConstant")
    public static void setStateBackground(String auditState, ImageView iv_state) {
        // The emptiness check also keeps a null state out of the switch, where switching on a null
        // String would throw NullPointerException; an empty state is drawn the same way as a
        // rejection.
        if (TextUtils.isEmpty(auditState)) {
            iv_state.setBackgroundResource(R.drawable.shbtg);
        } else {
            switch (auditState) {
                case "MIDNODE":
                    //审批中
                    iv_state.setBackgroundResource(R.drawable.shz);
                    break;
                case "NOTPASSNODE":
                    //审批不通过
                    iv_state.setBackgroundResource(R.drawable.shbtg);
                    break;
                case "PAPERNEEDUPDATE":
                    //资料需更新
                    iv_state.setBackgroundResource(R.drawable.bandui);
                    break;
                case "PASSNODE":
                    //资料审核通过
                    iv_state.setBackgroundResource(R.drawable.shtg);
                    break;
                // Unknown codes fall back to the same drawable as NOTPASSNODE.
                default:
                    iv_state.setBackgroundResource(R.drawable.shbtg);
                    break;
            }
        }
    }

    /**
     * Works like setStateBackground, but for NOTPASSNODE and PAPERNEEDUPDATE it makes remarktView
     * visible and sets the remark text with a prefix; for other states it leaves remarktView's
     * visibility and text untouched, so a reused view keeps whatever an earlier call set.
     */
    @SuppressLint("WrongConstant")
    public static void setStateBackgroundWithRemark(String auditState, ImageView iv_state, TextView remarktView, String remark) {
        if (TextUtils.isEmpty(auditState)) {
            iv_state.setBackgroundResource(R.drawable.shbtg);
        } else {
            switch (auditState) {
                case "MIDNODE":
                    //审批中
                    iv_state.setBackgroundResource(R.drawable.shz);
                    break;
                case "NOTPASSNODE":
                    //审批不通过
                    iv_state.setBackgroundResource(R.drawable.shbtg);
                    remarktView.setVisibility(View.VISIBLE);
                    // String concatenation turns a null remark into the literal text null after
                    // the prefix.
                    remarktView.setText("审核意见：" + remark);
                    break;
                case "PAPERNEEDUPDATE":
                    //资料需更新
                    iv_state.setBackgroundResource(R.drawable.bandui);
                    remarktView.setVisibility(View.VISIBLE);
                    remarktView.setText("审核意见：" + remark);
                    break;
                case "PASSNODE":
                    //资料审核通过
                    iv_state.setBackgroundResource(R.drawable.shtg);
                    break;
                default:
                    iv_state.setBackgroundResource(R.drawable.shbtg);
                    break;
            }
        }
    }

    /**
     * Empty, null and unrecognised codes all get the same unknown label.
     */
    public static void setStateText(String auditState, TextView tv_state) {
        if (TextUtils.isEmpty(auditState)) {
            tv_state.setText("未知");
        } else {
            switch (auditState) {
                case "MIDNODE":
                    //审批中
                    tv_state.setText("审核中");
                    break;
                case "NOTPASSNODE":
                    //审批不通过
                    tv_state.setText("审核不通过");
                    break;
                case "PAPERNEEDUPDATE":
                    //资料需更新
                    tv_state.setText("资料需更新");
                    break;
                case "PASSNODE":
                    //资料审核通过
                    tv_state.setText("审核通过");
                    break;
                default:
                    tv_state.setText("未知");
                    break;
            }
        }
    }
}
