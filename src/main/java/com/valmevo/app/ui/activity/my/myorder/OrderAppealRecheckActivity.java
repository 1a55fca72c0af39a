/*
 * Screen for submitting a recheck or an appeal on an order, with a description and picked
 * screenshots. onInit reads the mode and order id from the intent and seeds the picture grid. The
 * submit handler checks the description, collects the picked paths and requests an upload token.
 * The token callback uploads each picture, and once every upload succeeds it sends the remote
 * links to the order presenter. picVoList is the shared state: the grid draws it, picking an image
 * adds to it, and removing a tile takes from it.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmevo.app.R;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.presenter2.OrderPresenter;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.UploadToken;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.app.ui.common.HHUploadManager;
import com.valmevo.app.ui.view.user.IUploadView;
import com.valmevo.app.ui.view.user.order.IOrderAppealReCheckView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.util.PhotoUtil;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.edittext.HHEditText;
import com.valmevo.app.H5Navigator;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class OrderAppealRecheckActivity extends BaseActivity implements IUploadView, IOrderAppealReCheckView {

    /**
     * Values of the "type" intent extra, which picks the titles and is passed on with the
     * submission.
     */
    public static final int ORDER_TYPE_RECHECK = 1;//复核
    public static final int ORDER_TYPE_APPEAL = 2;//申诉

    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.edt_des)
    HHEditText edtDes;
    @Bind(R.id.gv_pic)
    GridView gvPic;

    int type;
    long orderId;

    /**
     * Grid tiles in display order. It starts as [ADD, DEMO], and picked pictures are inserted at
     * the front.
     */
    LinkedList<PicVo> picVoList = new LinkedList<>();
    /**
     * Local paths of the picture tiles, collected again on each valid submit press.
     */
    List<String> uploadPicList = new ArrayList<>();
    /**
     * Remote links of the finished uploads. Its size is compared with uploadPicList's size to
     * decide when to submit.
     */
    ArrayList<String> picList = new ArrayList<>();

    private PicGvAdapter picGvAdapter;
    OrderPresenter orderPresenter;
    private UploadToken uploadToken;
    private String uploadKey;

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_order_appeal_recheck);
    }

    @Override
    protected void onInit(Bundle savedState) {
        Intent intent = getIntent();
        // A missing extra gives recheck mode, and any value other than 1 gets the appeal titles.
        type = intent.getIntExtra("type", ORDER_TYPE_RECHECK);
        // A missing orderId extra gives 0.
        orderId = intent.getLongExtra("orderId", 0);
        if (ORDER_TYPE_RECHECK == type ) {
            initActionBar("提交复核");
            tvTip.setText("复核说明");
        } else {
            initActionBar("提交申诉");
            tvTip.setText("申诉说明");
        }
        picGvAdapter = new PicGvAdapter();
        // The ADD tile opens the image picker and the DEMO tile opens the example page. Both are
        // present before any picture is picked.
        picVoList.add(new PicVo(PicVo.TYPE_ADD, ""));
        picVoList.add(new PicVo(PicVo.TYPE_VIEW_DEMO, ""));
        gvPic.setAdapter(picGvAdapter);
        // The presenter reports back through onSubmitAppealReCheckSuccess and
        // onSubmitAppealReCheckFailure.
        orderPresenter = new OrderPresenter().setOrderAppealReCheckView(this);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        String des = getDes();
        if (StringUtil.isEmpty(des)) {
            showTip("请输入您的描述");
        }else if(des.length()>200){
            showTip("描述长度太长");
        } else {
            // Cleared first, so pressing submit again does not add the same paths twice.
            uploadPicList.clear();
              for (PicVo vo : picVoList) {
                  if (vo.type == PicVo.TYPE_PIC) {
                      uploadPicList.add((String)vo.value);
                  }
              }
            if (uploadPicList.isEmpty()) {
                showTip("请先上传订单截图");
            } else {
                // For example, orderId 42 at millisecond 12345 gives the key
                // "img_order_42_12345.png".
                uploadKey = String.format("img_order_%s_%s.png", orderId + "", System.currentTimeMillis() + "");
                // The flow continues in onUploadTokenSuccess or onUploadTokenFailure.
                new AppPresenter().setUploadView(this).requestUploadToken(this, "", uploadKey);
            }
        }
    }

    @Override
    public void onUploadTokenSuccess(UploadToken uploadToken) {
        this.uploadToken = uploadToken;
        showLoadingDialog();
        // Emptied so links from an earlier attempt don't count toward this attempt's total.
        picList.clear();
        for (String picPath : uploadPicList) {
            // Each upload reports to its own callback, and all of them share picList.
            HHUploadManager.uploadPic(this.uploadToken.getUploadToken(), picPath, uploadKey, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // A failed upload adds no link, so picList never reaches the expected size and
                    // nothing is submitted for this attempt.
                    if (!info.isOK()) {
                        showTip("图片上传失败");
                        return;
                    }
                    // The public link is the token's access link followed by the key the upload
                    // service returned.
                    picList.add(uploadToken.getAccessLink() + key);
                    // Submission waits until every started upload has succeeded, and this count
                    // match is what sends it.
                    if (picList.size() == uploadPicList.size()) {
                        orderPresenter.submitAppealReCheck(OrderAppealRecheckActivity.this, type, orderId, picList, "", "", "", false);
                    }
                }
            });
        }

    }

    @Override
    public void onUploadTokenListSuccess(List<UploadToken> uploadTokens) {
    }

    @Override
    public void onUploadTokenFailure(ApiError error) {
        showTip(error.getMessage());
    }

    @Override
    public void onSubmitAppealReCheckSuccess(Void aVoid) {
        showTip("提交成功");
        EventInfo.postEvent(5,null);
        close();
    }

    @Override
    public void onSubmitAppealReCheckFailure(ApiError error) {
        showTip(error.getMessage());
    }

    @Override
    public String getDes() {
        // Trimmed, so leading and trailing spaces are ignored by onClick's checks.
        return edtDes.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a picked image is handled here, and other results go straight to super.
        if (resultCode == RESULT_OK && requestCode == PhotoUtil.REQUEST_PICK_IMAGE) {
            if (data != null) {
                String path;
                try {
                    // Turns the picked content URI into a local file path. If that throws, the tip
                    // is shown and the method returns before super.onActivityResult runs.
                    path = HHUploadManager.getRealPathFromURI(this, data.getData());
                } catch (Exception ex) {
                    showTip("请选择本地图片");
                    return;
                }
                PicVo picVo = new PicVo(PicVo.TYPE_PIC, path);
                // The new picture goes to the front, ahead of the ADD and DEMO tiles. For example,
                // [ADD, DEMO] becomes [PIC, ADD, DEMO].
                picVoList.add(0, picVo);
                // refresh then trims or pads the list before the grid redraws.
                picGvAdapter.refresh();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads and changes the activity's picVoList directly, and keeps no list of its own.
     */
    class PicGvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ListUtils.size(picVoList);
        }

        @Override
        public Object getItem(int position) {
            return ListUtils.get(picVoList, position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void refresh() {
            // For example, after a pick [PIC, ADD, DEMO] has three entries, so index 1 (the ADD
            // tile) is removed, leaving [PIC, DEMO]. After a removal [DEMO] has one entry, so an
            // ADD tile is put back in front, giving [ADD, DEMO].
            if (picVoList.size() >= 3) {
                picVoList.remove(1);
            } else {
                picVoList.add(0, new PicVo(PicVo.TYPE_ADD, ""));
            }
            notifyDataSetChanged();
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A new cell is inflated only when no recycled view is given, and its holder is kept
            // in the view's tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(OrderAppealRecheckActivity.this).inflate(R.layout.item_appeal_recheck_layout, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder)convertView.getTag();
            }

            PicVo picVo = picVoList.get(position);
            // Every branch sets all four visibilities because a recycled cell may still show the
            // state of another tile kind.
            if (picVo.type == PicVo.TYPE_ADD) {
                vh.llUpload.setVisibility(View.VISIBLE);
                vh.ivPic.setVisibility(View.GONE);
                vh.tvViewDemo.setVisibility(View.GONE);
                vh.btnRemove.setVisibility(View.GONE);
            } else if (picVo.type == PicVo.TYPE_VIEW_DEMO) {
                vh.tvViewDemo.setVisibility(View.VISIBLE);
                vh.llUpload.setVisibility(View.GONE);
                vh.ivPic.setVisibility(View.GONE);
                vh.btnRemove.setVisibility(View.GONE);
            } else {
                vh.btnRemove.setVisibility(View.VISIBLE);
                vh.llUpload.setVisibility(View.GONE);
                vh.tvViewDemo.setVisibility(View.GONE);
                vh.ivPic.setVisibility(View.VISIBLE);
                // The value is a local file path, so the scheme is added for the image loader.
                com.valmevo.support.ImageLoader.display(vh.ivPic, "file://" + picVo.value);
            }
            // Listeners are set again on every bind, so a recycled cell acts on its current
            // position and not on a stale one.
            vh.llUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only when the list does not hold exactly five tiles. At
                    // five, the tip about the three-picture limit is shown instead.
                    if (picVoList.size() == 5) {
                        showTip("最多上传3张图片");
                    } else {
                        PhotoUtil.pickImage(OrderAppealRecheckActivity.this);
                    }
                }
            });
            vh.tvViewDemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H5Navigator.openH5(OrderAppealRecheckActivity.this, H5Navigator.orderDemoUrl);
                }
            });
            vh. btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tile at this position is removed, then refresh restores the ADD tile.
                    // For example, [PIC, DEMO] becomes [DEMO] and then [ADD, DEMO].
                    picVoList.remove(position);
                    refresh();
                }
            });

            return convertView;
        }

        /**
         * Its fields are filled by the generated ViewHolder binder when the constructor calls
         * ButterKnife.bind.
         */
        class ViewHolder {

            @Bind(R.id.iv_pic)
            HHImageView ivPic;
            @Bind(R.id.ll_upload)
            LinearLayout llUpload;
            @Bind(R.id.tv_view_demo)
            TextView tvViewDemo;
            @Bind(R.id.box)
            LinearLayout box;
            @Bind(R.id.btn_remove)
            ImageView btnRemove;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * One grid tile. value holds the local image path for TYPE_PIC tiles and an empty string for
     * the other two kinds.
     */
    public class PicVo {

        public static final int TYPE_ADD = 0;
        public static final int TYPE_PIC = 1;
        public static final int TYPE_VIEW_DEMO = -1;//示例

        int type;
        Object value;

        public PicVo(int type, Object value) {
            this.type = type;
            this.value = value;
        }
    }

}
