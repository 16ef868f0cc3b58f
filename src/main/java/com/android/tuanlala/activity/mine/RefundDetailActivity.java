/*
 * Reads refund_id, refund_type and refund_number from the intent, and initUI shows the part for
 * the type. Types 0 and 1 fetch the refund through GetData, and one response fills both the status
 * rows and the return-shipment rows. Type 2 builds the application form, and onActivityResult adds
 * each picked picture to photos and to the grid. The post button goes to PostExpress or PostApply
 * by type, and both send through Post with the UID and UPSW headers from header(). Any refund_type
 * outside 0 to 2 shows no part and loads nothing.
 */
package com.android.tuanlala.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.model.member.RefundDetailData;
import com.android.tuanlala.model.member.RefundDetailDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 退款/售后. "refund_type" picks the part shown: 0 the refund's status (llDetail), 1 the return
 * shipment (llExpress: "refund_number" 1 enters it, 2 shows the one entered), 2 the after-sale
 * application (llApply; "refund_id" then holds the order the application is for).
 */
public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    @BindView(R.id.ll_detail_stauts_img)
    ImageView llDetailStautsImg;
    @BindView(R.id.ll_detail_stauts_tv)
    TextView llDetailStautsTv;
    @BindView(R.id.ll_detail_stauts_reason)
    TextView llDetailStautsReason;
    @BindView(R.id.ll_detail_back)
    TextView llDetailBack;
    @BindView(R.id.ll_detail_contact)
    TextView llDetailContact;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_express_store_name)
    TextView llExpressStoreName;
    @BindView(R.id.ll_express_store_phone)
    TextView llExpressStorePhone;
    @BindView(R.id.ll_express_store_address)
    TextView llExpressStoreAddress;
    @BindView(R.id.ll_express_edit_name)
    EditText llExpressEditName;
    @BindView(R.id.ll_express_edit_number)
    EditText llExpressEditNumber;
    @BindView(R.id.ll_express_edit_ll)
    LinearLayout llExpressEditLl;
    @BindView(R.id.ll_express_tv_name)
    TextView llExpressTvName;
    @BindView(R.id.ll_express_tv_number)
    TextView llExpressTvNumber;
    @BindView(R.id.ll_express_tv_ll)
    LinearLayout llExpressTvLl;
    @BindView(R.id.post)
    Button post;
    @BindView(R.id.ll_express)
    ScrollView llExpress;
    @BindView(R.id.service_apply)
    TextView serviceApply;
    @BindView(R.id.result_apply)
    TextView resultApply;
    @BindView(R.id.content_apply)
    EditText contentApply;
    @BindView(R.id.gridphoto)
    MyGridView gridphoto;
    @BindView(R.id.photo)
    Button photo;
    @BindView(R.id.ll_apply)
    ScrollView llApply;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;

    /**
     * Indices into these arrays come straight from the dialog's which. SERVICE_TYPES[which] labels
     * the choice, and which + 1 becomes service_type.
     */
    private static final String[] SERVICE_TYPES = {"仅退款", "退货退款"};
    private static final String[] REASONS = {"不想要了", "商品质量问题", "商品与描述不符", "其他"};

    /**
     * Kept so the anonymous adapters, dialogs and callbacks can name the activity directly.
     */
    private RefundDetailActivity mcontext;
    private String refund_id;
    private int refund_type;
    /**
     * Only read for refund_type 1. The value 1 shows the input rows and the post button; any other
     * value, including the default 0, shows the read-only rows.
     */
    private int refund_number;
    /**
     * Filled by GetData's response and used by the contact link. It stays null until a response
     * arrives, and for refund_type 2, which never calls GetData.
     */
    private String goods_id;
    /**
     * Chosen service type, 1 仅退款 or 2 退货退款 (the refund list's type 2 is a return); 0 until
     * chosen.
     */
    private int service_type;
    /**
     * Null until a reason is picked. PostApply refuses to send while it is null.
     */
    private String reason;
    private static final int PICK_PHOTO = 1;
    /** The pictures picked for the application, copied into the cache dir. */
    private ArrayList<File> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);
        mcontext = this;
        refund_id = getIntent().getStringExtra("refund_id");
        refund_type = getIntent().getIntExtra("refund_type", 0);
        refund_number = getIntent().getIntExtra("refund_number", 0);
        initUI();
    }

    private void initUI() {
        switch (refund_type) {
            case 0:
                mainTopTitle.setText("退款详情");
                llDetail.setVisibility(View.VISIBLE);
                GetData();
                break;
            case 1:
                mainTopTitle.setText("退货信息");
                llExpress.setVisibility(View.VISIBLE);
                // Any refund_number other than 1 falls to the read-only rows, which GetData fills
                // from shipping_name and shipping_sn.
                if (refund_number == 1) {
                    llExpressEditLl.setVisibility(View.VISIBLE);
                    post.setVisibility(View.VISIBLE);
                } else {
                    llExpressTvLl.setVisibility(View.VISIBLE);
                }
                GetData();
                break;
            case 2:
                mainTopTitle.setText("申请售后");
                llApply.setVisibility(View.VISIBLE);
                post.setVisibility(View.VISIBLE);
                // The grid reads photos directly, so an added file only appears after
                // notifyDataSetChanged. This adapter is also the one onActivityResult casts to
                // BaseAdapter, and it exists only after this type 2 branch.
                gridphoto.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return photos.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return photos.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A recycled convertView is reused instead of building a new ImageView,
                        // and its image is replaced with the file at this position.
                        ImageView image = convertView == null ? new ImageView(mcontext) : (ImageView) convertView;
                        image.setImageURI(Uri.fromFile(photos.get(position)));
                        return image;
                    }
                });
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
            case R.id.ll_detail_back:
                finish();
                break;
            case R.id.ll_detail_contact://联系卖家
                Intent intents = new Intent(mcontext, BaseObject.class);
                intents.putExtra("title", "客服");
                // goods_id is the value the last GetData response set.
                intents.putExtra("web_url", "https://www.shop.example/chat?good_id=" + goods_id);
                startActivity(intents);
                break;
            case R.id.service_apply://服务类型
                new AlertDialog.Builder(mcontext).setTitle("服务类型").setItems(SERVICE_TYPES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, picking the second item (which = 1) gives service_type 2
                        // and the label 退货退款.
                        service_type = which + 1;
                        serviceApply.setText(SERVICE_TYPES[which]);
                    }
                }).show();
                break;
            case R.id.result_apply://退款原因
                new AlertDialog.Builder(mcontext).setTitle("退款原因").setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reason = REASONS[which];
                        resultApply.setText(reason);
                    }
                }).show();
                break;
            case R.id.photo://上传凭证
                // Opens any app that can return an image. The picked content URI comes back in
                // onActivityResult under PICK_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
                break;
            case R.id.post:
                // The post button serves both forms. Type 2 sends the application, and every other
                // type sends the return shipment.
                if (refund_type == 2) {
                    PostApply();
                } else {
                    PostExpress();
                }
                break;
            case R.id.click_resetnetwork_refresh:
                // Sets the retry state, then refetches. The state code 3 is passed to ObjectUtils
                // as given.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetData();
                break;
        }
    }

    /**
     * A picked picture is copied into the cache dir, shown in gridphoto and sent with the
     * application.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that was cancelled, that answered another request, or that returned no URI adds
        // nothing.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The name uses the current count, so the copy's index matches its place in photos. For
        // example, the third pick is written as refund_photo_2.jpg. A failed copy adds nothing, so
        // the next pick reuses and overwrites that name.
        File file = new File(getCacheDir(), "refund_photo_" + photos.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. Each chunk of up to
            // 8192 bytes is written as read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            ObjectUtils.toast(mcontext, "图片读取失败");
            return;
        }
        // Added only after a full copy, so photos never lists a file whose read failed.
        photos.add(file);
        ((BaseAdapter) gridphoto.getAdapter()).notifyDataSetChanged();
    }

    private HashMap<String, String> header() {
        HashMap<String, String> header = new HashMap<>();
        // Every request carries the logged-in id and password from LoginState as the UID and UPSW
        // headers.
        header.put("UID", LoginState.getInstance().getid(mcontext));
        header.put("UPSW", LoginState.getInstance().getpd(mcontext));
        return header;
    }

    /**
     * 获取退款详情
     */
    private void GetData() {
        if (!ObjectUtils.isNetworkConnected(mcontext)) {
            // Without a connection, no request is made and state 4 is shown. A later tap on the
            // retry view calls GetData again.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            return;
        }
        String address = "https://www.shop.example/api/member/refund_detail";
        MyLog.e("地址", address);
        progress.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        // Both refund_type 0 and 1 fetch the same detail by refund_id.
        map.put("refund_id", refund_id);
        HttpUtils.get(address, header(), map, new RefundDetailDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }

            @Override
            public void onResponse(RefundDetailData response, int id) {
                if (response == null) {
                    // A null response is shown in the same state as no connection.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    return;
                }
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                RefundDetailData.DataBean data = response.getData();
                // A non-zero code, or a missing data part, shows the server's msg in the empty
                // view and fills none of the rows.
                if (response.getCode() != 0 || data == null) {
                    noData.setVisibility(View.VISIBLE);
                    noDataTv.setText(response.getMsg());
                    return;
                }
                goods_id = data.getGoods_id();
                // Both the status rows and the shipment rows are filled from this one response,
                // whichever part initUI made visible.
                llDetailStautsTv.setText(data.getStatus_name());
                llDetailStautsReason.setText(data.getReason());
                llExpressStoreName.setText(data.getStore_name());
                llExpressStorePhone.setText(data.getStore_phone());
                llExpressStoreAddress.setText(data.getStore_address());
                llExpressTvName.setText(data.getShipping_name());
                llExpressTvNumber.setText(data.getShipping_sn());
            }
        });
    }

    /**
     * 提交退货物流
     */
    private void PostExpress() {
        String name = llExpressEditName.getText().toString().trim();
        String number = llExpressEditNumber.getText().toString().trim();
        // Blank input, including input that is only spaces before the trim, is refused with a
        // toast, and no request is sent.
        if ("".equals(name)) {
            ObjectUtils.toast(mcontext, "请输入物流公司");
            return;
        }
        if ("".equals(number)) {
            ObjectUtils.toast(mcontext, "请输入物流单号");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("refund_id", refund_id);
        map.put("shipping_name", name);
        map.put("shipping_sn", number);
        // Passing null files makes Post send a plain form with no file parts.
        Post("https://www.shop.example/api/member/refund_shipping", map, null);
    }

    /**
     * 提交售后申请
     */
    private void PostApply() {
        // A 0 service_type means the dialog was never used, so PostApply refuses to send.
        if (service_type == 0) {
            ObjectUtils.toast(mcontext, "请选择服务类型");
            return;
        }
        if (reason == null) {
            ObjectUtils.toast(mcontext, "请选择退款原因");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The application sends refund_id under the key "id". The description may be empty.
        map.put("id", refund_id);
        map.put("type", service_type + "");
        map.put("reason", reason);
        map.put("content", contentApply.getText().toString().trim());
        LinkedHashMap<String, File> files = new LinkedHashMap<>();
        for (int i = 0; i < photos.size(); i++) {
            // LinkedHashMap keeps pick order, so the first picture goes as photo[0], the second as
            // photo[1], and so on. With no pictures the map is empty.
            files.put("photo[" + i + "]", photos.get(i));
        }
        Post("https://www.shop.example/api/member/refund_apply", map, files);
    }

    /**
     * Sends the form, with the files as its parts when there are any; shows the server's message
     * and closes the screen when it accepted.
     */
    private void Post(String address, HashMap<String, String> map, LinkedHashMap<String, File> files) {
        if (!ObjectUtils.isNetworkConnected(mcontext)) {
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            return;
        }
        MyLog.e("地址", address);
        // The loading overlay covers the form until either callback hides it.
        progressLoading.setVisibility(View.VISIBLE);
        HttpUtils.post(address, header(), map, files, new dataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only hides the overlay. The form stays filled, so the user can
                // post again.
                progressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                if (response != null) {
                    ObjectUtils.toast(mcontext, response.getMsg());
                    // Only code 0 closes the screen. Any other code shows the server's message and
                    // keeps the form for another try. A null response hides the overlay and shows
                    // nothing.
                    if (response.getCode() == 0) {
                        finish();
                    }
                }
            }
        });
    }
}
