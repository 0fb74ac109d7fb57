/*
 * Hosts a question screen that swaps one of four fragments into ll_faq_main and recolors three tab
 * indicators to match. The fragments are created once in initFragments and reused, so each tab
 * switch replaces the container's content with an existing instance. Clicks on the three tab
 * containers arrive through onClick, which maps each id to a position for switchTab. Position 0,
 * used only at startup, shows hotQuestionFragment with none of the tabs highlighted.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.me.fragment.AllQuestionFragment;
import com.talrimex.lugangtong.ui.me.fragment.FastHelpFragment;
import com.talrimex.lugangtong.ui.me.fragment.HotQuestionFragment;
import com.talrimex.lugangtong.ui.me.fragment.MyZoneFragment;

public class FAQActivity extends BaseActivity {
    /**
     * These six views are filled by FAQActivity_ViewBinding; switchTab(0) runs in onCreate and
     * touches them, so binding has to precede initFragments.
     */
    TextView tvQbwt;
    TextView tvKjbz;
    TextView tvWdzq;
    ImageView ivQbwt;
    ImageView ivKjbz;
    ImageView ivWdzq;

    private AllQuestionFragment allQuestionFragment;
    private FastHelpFragment fastHelpFragment;
    private MyZoneFragment myZoneFragment;
    private HotQuestionFragment hotQuestionFragment;
    /**
     * Reassigned on every switchTab call; the fields hold only the latest manager and transaction.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_layout);
        initFragments();
    }

    /**
     * The instances must exist before switchTab, because replace is given these fields.
     */
    private void initFragments() {
        allQuestionFragment = new AllQuestionFragment();
        fastHelpFragment = new FastHelpFragment();
        myZoneFragment = new MyZoneFragment();
        hotQuestionFragment = new HotQuestionFragment();
        //默认为常见问题选项
        switchTab(0);
    }

    /**
     * Maps ll_allquestion to 1, ll_fasthelp to 2 and ll_myzone to 3; no click leads back to
     * position 0.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_allquestion:
                switchTab(1);
                break;
            case R.id.ll_fasthelp:
                switchTab(2);
                break;
            case R.id.ll_myzone:
                switchTab(3);
                break;
        }
    }

    /**
     * Each case replaces the container's fragment, then sets the chosen tab's icon to its red
     * drawable and text to Color.RED while setting the other two to the plain drawable and
     * #666666. For example, switchTab(2) shows fastHelpFragment, uses kjbzred for ivKjbz and turns
     * tvKjbz red. A position outside 0 to 3 changes nothing, and an empty transaction is still
     * committed.
     */
    private void switchTab(int position) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentTransaction != null) {
            switch (position) {
                // The default view: all three indicators stay grey because hot questions has no
                // tab of its own.
                case 0:
                    fragmentTransaction.replace(R.id.ll_faq_main, hotQuestionFragment);
                    ivQbwt.setBackgroundResource(R.drawable.qbwt);
                    ivKjbz.setBackgroundResource(R.drawable.kjbz);
                    ivWdzq.setBackgroundResource(R.drawable.wdzq);
                    tvQbwt.setTextColor(Color.parseColor("#666666"));
                    tvKjbz.setTextColor(Color.parseColor("#666666"));
                    tvWdzq.setTextColor(Color.parseColor("#666666"));
                    break;
                case 1:
                    fragmentTransaction.replace(R.id.ll_faq_main, allQuestionFragment);
                    ivQbwt.setBackgroundResource(R.drawable.qbwtred);
                    ivKjbz.setBackgroundResource(R.drawable.kjbz);
                    ivWdzq.setBackgroundResource(R.drawable.wdzq);
                    tvQbwt.setTextColor(Color.RED);
                    tvKjbz.setTextColor(Color.parseColor("#666666"));
                    tvWdzq.setTextColor(Color.parseColor("#666666"));
                    break;
                case 2:
                    fragmentTransaction.replace(R.id.ll_faq_main, fastHelpFragment);
                    ivQbwt.setBackgroundResource(R.drawable.qbwt);
                    ivKjbz.setBackgroundResource(R.drawable.kjbzred);
                    ivWdzq.setBackgroundResource(R.drawable.wdzq);
                    tvQbwt.setTextColor(Color.parseColor("#666666"));
                    tvKjbz.setTextColor(Color.RED);
                    tvWdzq.setTextColor(Color.parseColor("#666666"));
                    break;
                case 3:
                    fragmentTransaction.replace(R.id.ll_faq_main, myZoneFragment);
                    ivQbwt.setBackgroundResource(R.drawable.qbwt);
                    ivKjbz.setBackgroundResource(R.drawable.kjbz);
                    ivWdzq.setBackgroundResource(R.drawable.wdzqred);
                    tvQbwt.setTextColor(Color.parseColor("#666666"));
                    tvKjbz.setTextColor(Color.parseColor("#666666"));
                    tvWdzq.setTextColor(Color.RED);
                    break;
            }
        }
        assert fragmentTransaction != null;
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, at the cost of the change possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
