/*
 * Builds and immediately shows a confirm dialog from an inflated layout with a title, a message,
 * an optional cancel button and an OK button. Each constructor stores the texts and then runs a UI
 * setup, the initData hook and initListener, in that order. The UI step calls show(), so
 * constructing the dialog also displays it. An empty title, message or cancel text hides the
 * matching view; an empty cancel text also hides the divider and leaves cancel without a click
 * handler. A click dismisses the dialog and then notifies the OnConfirmListener, which is read at
 * click time.
 */
package com.prirevia.pay.View.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirevia.pay.R;

public class CommonDialog extends AlertDialog {

    protected TextView mTextViewTitle;
    protected TextView mTextViewContent;
    private TextView mTextViewCancle;
    private TextView mTextViewOk;
    private View mDividerLine;
    protected Context mContext;
    private View dialogView;
    private OnConfirmListener mConfirmListener;
    private String noticeTitle;
    private String content;
    private String confirmTextCancel;
    private String confirmTextOk;
    /**
     * May be null. Only the boolean constructor sets it, and initUi2 treats null like false, which
     * gives red message text.
     */
    private Boolean contentNormal;

    /**
     * Uses initUi, so the message keeps whatever text color the layout gives it.
     */
    public CommonDialog(Context context,String noticeTitle,String content,String confirmTextCancel,String confirmTextOk) {
        super(context);
        mContext = context;
        this.noticeTitle = noticeTitle;
        this.content = content;
        this.confirmTextCancel = confirmTextCancel;
        this.confirmTextOk = confirmTextOk;
        initUi();
        initData();
        initListener();
    }
    /**
     * The flag value is not read. This constructor only selects initUi2 and leaves contentNormal
     * null, so the message is drawn in red.
     */
    public CommonDialog(Context context, String noticeTitle, String content, String confirmTextCancel, String confirmTextOk, int flag) {
        super(context);
        mContext = context;
        this.noticeTitle = noticeTitle;
        this.content = content;
        this.confirmTextCancel = confirmTextCancel;
        this.confirmTextOk = confirmTextOk;
        initUi2();
        initData();
        initListener();
    }

    /**
     * Pass true for dark gray message text and false for red.
     */
    public CommonDialog(Context context, String noticeTitle, String content, String confirmTextCancel, String confirmTextOk, boolean contentNormal) {
        super(context);
        mContext = context;
        this.noticeTitle = noticeTitle;
        this.content = content;
        this.confirmTextCancel = confirmTextCancel;
        this.confirmTextOk = confirmTextOk;
        this.contentNormal = contentNormal;
        initUi2();
        initData();
        initListener();
    }

    /**
     * This is called during the super constructor, so an override runs before a subclass's own
     * fields are initialized and must not rely on them. The returned layout must contain every id
     * looked up in the UI setup.
     */
    protected int getLayoutResId(){
        return R.layout.dialog_confirm;
    }

    /**
     * Does the same as initUi and also picks the message color from contentNormal.
     */
    private void initUi2(){
        dialogView = LayoutInflater.from(mContext).inflate(getLayoutResId(), null);

        mTextViewTitle = dialogView.findViewById(R.id.tvDialogConfirmTitle);
        mTextViewContent = dialogView.findViewById(R.id.tvDialogConfirmContent);
        mTextViewCancle = dialogView.findViewById(R.id.tvCommonDialogCancel);
        mTextViewOk = dialogView.findViewById(R.id.tvCommonDialogConfirm);
        mDividerLine = dialogView.findViewById(R.id.divider_line);

        mTextViewTitle.setText(noticeTitle);
        mTextViewOk.setText(confirmTextOk);
        mTextViewTitle.setVisibility(TextUtils.isEmpty(noticeTitle)?View.GONE:View.VISIBLE);

        //  内容文字颜色：正常为深灰色，否则为红色
        if(Boolean.TRUE.equals(contentNormal))
            mTextViewContent.setTextColor(Color.parseColor("#353535"));
        else
            mTextViewContent.setTextColor(Color.parseColor("#DC143C"));


        // A null or empty cancel text gives a single-button dialog: the divider and the cancel
        // view are both hidden.
        if (TextUtils.isEmpty(confirmTextCancel)){
            mDividerLine.setVisibility(View.GONE);
            mTextViewCancle.setVisibility(View.GONE);
        }else {
            mDividerLine.setVisibility(View.VISIBLE);
            mTextViewCancle.setText(confirmTextCancel);
            mTextViewCancle.setVisibility(View.VISIBLE);
        }

        // Only empty content hides the message; otherwise it stays visible with its text set.
        if (TextUtils.isEmpty(content)){
            mTextViewContent.setVisibility(View.GONE);
        }else {
            mTextViewContent.setText(content);
        }

        // show() runs first so the AlertDialog is created, and setContentView then replaces its
        // default content with the inflated view. The transparent window background lets the
        // layout's own shape show through.
        show();
        setContentView(dialogView);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Only the five-argument constructor uses this, and it leaves the message text color
     * untouched.
     */
    private void initUi(){
        dialogView = LayoutInflater.from(mContext).inflate(getLayoutResId(), null);

        mTextViewTitle = dialogView.findViewById(R.id.tvDialogConfirmTitle);
        mTextViewContent = dialogView.findViewById(R.id.tvDialogConfirmContent);
        mTextViewCancle = dialogView.findViewById(R.id.tvCommonDialogCancel);
        mTextViewOk = dialogView.findViewById(R.id.tvCommonDialogConfirm);
        mDividerLine = dialogView.findViewById(R.id.divider_line);

        mTextViewTitle.setText(noticeTitle);
        mTextViewOk.setText(confirmTextOk);
        mTextViewTitle.setVisibility(TextUtils.isEmpty(noticeTitle)?View.GONE:View.VISIBLE);

        if (TextUtils.isEmpty(confirmTextCancel)){
            mDividerLine.setVisibility(View.GONE);
            mTextViewCancle.setVisibility(View.GONE);
        }else {
            mDividerLine.setVisibility(View.VISIBLE);
            mTextViewCancle.setText(confirmTextCancel);
            mTextViewCancle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(content)){
            mTextViewContent.setVisibility(View.GONE);
        }else {
            mTextViewContent.setText(content);
        }

        // Follows the same show-then-setContentView order as initUi2, for the same reason.
        show();
        setContentView(dialogView);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * An empty hook that runs after the views are set up and before the listeners are attached, so
     * subclasses can fill views here.
     */
    protected void initData() {

    }

    /**
     * Relies on the views found by the UI step, so it must run after that step.
     */
    private void initListener() {
        // Cancel gets a handler only when its text is non-empty, which matches when the view is
        // visible.
        if (!TextUtils.isEmpty(confirmTextCancel)){
            mTextViewCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, and setting a listener is
                    // optional.
                    dismiss();
                    if (mConfirmListener != null){
                        mConfirmListener.noClickListener();
                    }
                }
            });
        }
        mTextViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mConfirmListener != null){
                    mConfirmListener.okClickListener();
                }
            }
        });
    }

    /**
     * Can be called after construction even though the dialog is already showing, because each
     * click reads mConfirmListener when it happens.
     */
    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    /**
     * okClickListener fires from the OK view and noClickListener from the cancel view, both after
     * dismiss().
     */
    public interface OnConfirmListener {
        void okClickListener();
        void noClickListener();
    }

}
