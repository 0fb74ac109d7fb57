/*
 * Shows one of two fixed texts in the agreement layout, chosen by an int extra: an
 * account-cancellation notice rendered from HTML into the first text view, or a third-party SDK
 * list split across three text views. For the SDK list, setLinkedText wraps a character range of
 * each text in a clickable span that opens MeWebViewActivity with the given url. The TextView
 * fields are filled and cleared by AccountCancelActivity_ViewBinding, which also routes
 * back-button clicks to onClick, where they finish the activity.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.me.activity.MeWebViewActivity;

/**
 * 显示账号注销须知或第三方 SDK 目录
 */
public class AccountCancelActivity extends BaseActivity {
    /**
     * Assigned by AccountCancelActivity_ViewBinding; showAgreement dereferences all of these
     * fields, so binding must happen after setContentView and before showAgreement runs.
     */
    TextView tvTitle;
    TextView tvBack;

    TextView tvContent1;
    TextView tvContent2;
    TextView tvContent3;
    TextView tvAgreeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_layout);
        // A missing extra falls back to SDK_LIST_FLAG, and any value other than
        // ACCOUNT_CANCEL_FLAG also shows the SDK list.
        int showType = getIntent().getIntExtra(PrivateServiceAgreementActivity.AGREEMENT_FLAG_KEY, PrivateServiceAgreementActivity.SDK_LIST_FLAG);
        showAgreement(showType);
    }

    /**
     * 显示协议内容
     */
    private void showAgreement(int showType) {
        tvBack.setText("返回");
        // The page heading is cleared; the visible heading goes into tvAgreeTitle instead.
        tvTitle.setText("");

        if (showType == PrivateServiceAgreementActivity.ACCOUNT_CANCEL_FLAG) {
            tvAgreeTitle.setText("陆港通平台账号注销须知");
            // Html.fromHtml turns the emsp entities into indentation spaces, br into line breaks
            // and b into bold spans; tvContent2 and tvContent3 are left untouched in this branch.
            tvContent1.setText(Html.fromHtml("&emsp;&emsp;尊敬的陆港通用户：<br/>" +
                    "&emsp;&emsp;<b>请您仔细阅读本协议，特别是本协议内容中以黑体、加粗、下划线、斜体等方式显著标识的条款。<br/>" +
                    "&emsp;&emsp;我们在此善意地提醒您，您注销陆港通司机端账号的行为，将导致您在“陆港通司机端”APP的账号被注销，并将导致陆港通终止对您提供服务，也可能会给您的交易维权带来诸多不便。您的陆港通司机端和陆港通司机端账号（以下合称“陆港通账号”）注销成功后，我们及关联合作方将删除您的个人信息，使其保持不可被检索、访问的状态，或对其进行匿名化处理。您知晓并理解，根据相关法律规定相关交易记录须在陆港通及陆港通合作方保存10年甚至更长的时间。<br/>" +
                    "&emsp;&emsp;在您注销陆港通司机端账号前，请您确认以下事项：</b><br/>" +
                    "&emsp;&emsp;1. 如果您仍执意注销陆港通账号，您的账号需同时满足以下条件：<br/>" +
                    "&emsp;&emsp;（1）您的陆港通钱包中无余额、无已提现但未到账金额；<br/>" +
                    "&emsp;&emsp;（2）账号内无未完成的运单、无已完成但未支付的运单； <br/>" +
                    "&emsp;&emsp;（3）账号为正常使用的账号，无任何纠纷或被限制的记录（包括但不限于投诉举报或被投诉举报），且已解决了账号下所有问题。<br/>" +
                    "&emsp;&emsp;2. 在您的陆港通账号注销期间，如果您的账号涉及争议纠纷，包括但不限于投诉、举报、诉讼、仲裁、国家有权机关调查等，陆港通有权自行终止账号的注销而无需另行得到您的同意。<br/>" +
                    "&emsp;&emsp;3. <b>您的陆港通账号一旦被注销将不可恢复</b>，请您在操作之前自行备份账号相关的所有信息和数据。注销陆港通账号，您将无法再使用陆港通司机端及陆港通司机端账号，也将无法找回您陆港通账号中及与账号相关的任何内容或信息（即使您使用相同的手机号码再次注册并使用陆港通司机端APP或陆港通其他服务），包括但不限于：<br/>" +
                    "&emsp;&emsp;（1）您将无法登录、使用您的陆港通账号（包括但不限于PC端、移动客户端、微信H5服务等）；<br/>" +
                    "&emsp;&emsp;（2）<b>陆港通账号的个人资料和历史信息（包括但不限于身份信息、账号信息、头像、历史交易信息等当前账号下所有相关信息）都将无法找回</b>；<br/>" +
                    "&emsp;&emsp;（3）您通过陆港通账号进行登录的所有记录将无法找回。您将无法再登录、使用与陆港通账号相关的所有服务。您理解并同意陆港通均无法协助您重新恢复前述服务及权益。<br/>" +
                    "&emsp;&emsp;4. 如果您的注销申请无法提交成功或对注销事宜有任何疑问，均可以通过陆港通平台上提供的联系方式、发送邮件至service@company.example，在我们确认您的真实身份后为您提供解决方案。<br/>" +
                    "&emsp;&emsp;5. <b>注销本陆港通账号并不代表本陆港通账号注销前的账号行为和相关责任得到豁免或减轻</b>。"));
        }

        else {
            tvAgreeTitle.setText("第三方 SDK 目录");
            // 272 and 319 are character offsets into the whole concatenated string, so editing any
            // text before the link shifts which characters become clickable.
            setLinkedText(tvContent1, "\n\n为保障部分独立功能的实现，使你能够使用和享受更多的服务及功能，我们会在应用中嵌入第三方的SDK，我们将审慎评估该等SDK的使用目的。\n\n\n" +
                            "请你理解，第三方SDK的功能和服务是不断更新和发展的，其处理的数据类型等内容可能会因为功能或策略调整存在一定的变化，请以第三方公示的有关个人信息的介绍为准。\n\n\n" +
                            "第三方SDK处理个人信息的目的、方式及范围等信息如下：\n" +
                            "SDK名称：百度OCR\n" +
                            "第三方名称：百度在线网络技术（北京）有限公司\n" +
                            "使用目的：为用户提供图片识别文字功能\n" +
                            "使用方式：SDK集成\n" +
                            "个人信息类型：基本资料、用户内容\n" +
                            "第三方隐私政策链接：https://ai.baidu.com/ai-doc/REFERENCE/Ckdym0tc9\n",
                    272, 319,
                    "https://ai.baidu.com/ai-doc/REFERENCE/Ckdym0tc9");

            // These offsets count from the start of this shorter string, not from tvContent1's
            // text, so each call's range is independent.
            setLinkedText(tvContent2, "\nSDK名称：腾讯Bugly\n" +
                            "第三方名称：深圳市腾讯计算机系统有限公司\n" +
                            "使用目的：为开发者收集崩溃日志\n" +
                            "使用方式：SDK集成\n" +
                            "个人信息类型：设备信息\n" +
                            "第三方隐私政策链接：http://bugly.qq.com/v2/contract\n",
                    85, 117,
                    "http://bugly.qq.com/v2/contract");

            // Only one span is set per call, so this text gets a single link covering offsets 84
            // up to 113, and that link opens the first url given here.
            setLinkedText(tvContent3, "\nSDK名称：友盟\n" +
                            "第三方名称：友盟同欣（北京）科技有限公司\n" +
                            "使用目的：为用户提供分享功能\n" +
                            "使用方式：SDK集成\n" +
                            "个人信息类型：设备信息、位置信息\n" +
                            "第三方隐私政策链接：https://www.umeng.com/policy\n\n" +
                            "SDK名称：数据上报\n" +
                            "第三方名称：中华人民共和国交通运输部\n" +
                            "使用目的：收集用户位置信息\n" +
                            "使用方式：SDK集成\n" +
                            "个人信息类型：位置信息",
                    84, 113,
                    "https://www.umeng.com/policy");
        }
    }


    /**
     * 将指定位置的文字设为超链接并设置点击事件，需设置 MovementMethod 点击事件才生效
     *
     * @param tv         显示文字的控件
     * @param content    文字内容
     * @param startIndex 超链接开始位置
     * @param endIndex   超链接结束位置
     * @param linkedUrl  超链接地址
     */
    private void setLinkedText(TextView tv, String content, int startIndex, int endIndex, String linkedUrl) {
        // A new Bundle is created on each call and captured by the span, so each link keeps its
        // own url; every tap writes the url again under the same key.
        SpannableString spannableString = new SpannableString(content);
        Bundle bundle = new Bundle();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                bundle.putString("url", linkedUrl);
                openActivity(MeWebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with a fixed colour and no underline, applied
                // whenever the span is drawn.
                ds.setColor(0xff4b8bf9);
                ds.setUnderlineText(false);
            }
        };
        // The span covers start up to but not including end; offsets must satisfy 0 <= start <=
        // end <= content.length(), otherwise setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // taps on the link would do nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Invoked by the binding's listener on ll_back; clicks from any other view id are ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        }
    }
}
