/*
 * Shows the details of one mass-send record whose id arrives in the "id" intent extra. onCreate
 * reads the id, sets the title and calls requestData. requestData shows the loading view and
 * fetches the record through ApiService.getDataInfo. When the response code is 0 it stops loading
 * and fills the text views through showData. Any other code, any exception while handling the
 * response, and any network failure all go to loadFailed. Numeric account types and send statuses
 * become fixed Chinese labels, and the status also colours both the status text and the
 * return-info text.
 */
package com.dorrolor.manager.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.duke.R;
import com.dorrolor.manager.api.ApiService;
import com.dorrolor.manager.api.RetrofitManager;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.DataViewEntity;
import com.dorrolor.manager.bean.Root;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MassSendRecordActivity extends BaseImmersiveActivity {

    /**
     * Holds the most recent request made by requestData.
     */
    private Call<Root<DataViewEntity>> call;

    /**
     * Null when the launching intent carries no "id" extra, and it is passed to getDataInfo as is.
     */
    private String sendId;

    public static void start(Context context, String sendId) {
        Intent intent = new Intent(context, MassSendRecordActivity.class);
        intent.putExtra("id", sendId);
        context.startActivity(intent);
    }

    /**
     * Request code 16 is what the fragment's onActivityResult receives for this screen.
     */
    public static void startForResult(Fragment fragment, String sendId) {
        Intent intent = new Intent(fragment.getContext(), MassSendRecordActivity.class);
        intent.putExtra("id", sendId);
        fragment.startActivityForResult(intent, 16);
    }

    /**
     * These fields are assigned by MassSendRecordActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.common_back) ImageButton backBtn;

    @BindView(R.id.common_title) TextView mTVTitle;

    @BindView(R.id.data_title) TextView mTVDataTitle;

    @BindView(R.id.account) TextView mTVAccount;

    @BindView(R.id.account_type) TextView mTVAccountType;

    @BindView(R.id.send_status) TextView mTVSendStatus;

    @BindView(R.id.return_info) TextView mTVReturnInfo;

    @BindView(R.id.return_code) TextView mTVReturnCode;

    @BindView(R.id.news_id) TextView mTVNewsId;

    @BindView(R.id.account_id) TextView mTVAccountId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dorrolor.manager.R.layout.activity_mass_send_record);
        // The id must be read before requestData, which sends it with the request.
        sendId = getIntent().getStringExtra("id");

        tag = "MassSendRecordActivity";
        initTitle();
        requestData();

    }

    @Override
    public int getLoadingViewId() {
        return com.dorrolor.manager.R.id.loading_view;
    }

    @Override
    protected void requestData() {
        // Loading starts before the call is enqueued, and the callbacks end it through stopLoading
        // or loadFailed.
        startLoading();
        call = RetrofitManager.getInstance().create(ApiService.class).getDataInfo(sendId);
        call.enqueue(new Callback<Root<DataViewEntity>>() {
            @Override
            public void onResponse(Call<Root<DataViewEntity>> call, @NonNull Response<Root<DataViewEntity>> responseRoot) {
                // body() is null for an unsuccessful HTTP response, so root.getCode() throws. The
                // catch turns that throw, and any other, into loadFailed.
                try {
                    // views are already unbound
                    if (mTVDataTitle == null) return;
                    Root<DataViewEntity> root = responseRoot.body();
                    // Only code 0 counts as success. Any other code shows the server's message.
                    if (root.getCode() == 0) {
                        stopLoading();
                        DataViewEntity dataViewEntity = root.getData();
                        showData(dataViewEntity);
                    } else {
                        loadFailed(root.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadFailed("获取数据失败");
                }
            }

            @Override
            public void onFailure(Call<Root<DataViewEntity>> call, Throwable t) {
                // A network or transport failure shows the same message as the exception path.
                loadFailed("获取数据失败");
            }
        });


    }

    private void showData(DataViewEntity dataViewEntity) {

        mTVDataTitle.setText(dataViewEntity.getTitle());
        mTVAccount.setText(dataViewEntity.getAccountName());
        // Example: type 3 shows "头条号". Type 9 shows single backslashes, because "\\" is an escaped
        // backslash. Any other value leaves the account type text unchanged.
        switch (dataViewEntity.getAccountType()){
            case 1:
                mTVAccountType.setText("微信号");
                break;
            case 2:
                mTVAccountType.setText("微博号");
                break;
            case 3:
                mTVAccountType.setText("头条号");
                break;
            case 4:
                mTVAccountType.setText("企鹅号");
                break;
            case 8:
                mTVAccountType.setText("看度号");
                break;
            case 9:
                mTVAccountType.setText("站点(网站\\微信\\客户端)");
                break;
            default:
                break;
        }
        mTVReturnInfo.setText(dataViewEntity.getResultInfo());
        // Status 0 colours both views green (c_1cce89) and 1 colours them red (c_e91802). Statuses
        // 2 and 3 share grey (c_999999). Any other status changes neither the text nor the colour.
        switch (dataViewEntity.getSendStatus()){
            case 0:
                mTVSendStatus.setText("成功");
                mTVSendStatus.setTextColor(getResources().getColor(com.dorrolor.manager.R.color.c_1cce89));
                mTVReturnInfo.setTextColor(getResources().getColor(com.dorrolor.manager.R.color.c_1cce89));
                break;
            case 1:
                mTVSendStatus.setText("失败");
                mTVSendStatus.setTextColor(getResources().getColor(com.dorrolor.manager.R.color.c_e91802));
                mTVReturnInfo.setTextColor(getResources().getColor(com.dorrolor.manager.R.color.c_e91802));
                break;
            case 2:
                mTVSendStatus.setText("发送中");
                mTVSendStatus.setTextColor(getResources().getColor(com.dorrolor.manager.R.color.c_999999));
                mTVReturnInfo.setTextColor(getResources().getColor(com.dorrolor.manager.R.color.c_999999));
                break;
            case 3:
                mTVSendStatus.setText("已撤回");
                mTVSendStatus.setTextColor(getResources().getColor(com.dorrolor.manager.R.color.c_999999));
                mTVReturnInfo.setTextColor(getResources().getColor(com.dorrolor.manager.R.color.c_999999));
                break;
            default:
                break;

        }
        mTVReturnCode.setText(dataViewEntity.getResultCode());
        mTVNewsId.setText(dataViewEntity.getNewsId());
        mTVAccountId.setText(dataViewEntity.getAccountId());


    }


    /**
     * Sets the title only; the back button bound as backBtn gets no listener here.
     */
    private void initTitle() {
        mTVTitle.setText("查看群发记录");

    }


    /**
     * Closes the screen with finish() directly and skips the base class's back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
