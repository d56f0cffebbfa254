/*
 * Collects a driver's profile for verification and submits it. The user fills TextViews through
 * input dialogs and picks a head image, which is uploaded at once; the URL the server returns is
 * kept in headImgUrl. Commit checks that URL and the tuijianEdt text, then sends two requests
 * without waiting between them: an OkHttp form post whose result comes back through handler, and a
 * multipart xUtils post. handler turns the OkHttp outcome into a toast and, on success, records
 * the renzheng_driver flag and closes the screen.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.https.MyCallBack;
import com.renrivel.logistice.logistice.https.XHttpRequest;
import com.renrivel.logistice.logistice.permission.MarsQuestion;
import com.renrivel.logistice.logistice.utils.DialogUtils;
import com.renrivel.logistice.logistice.utils.FatoryUtils;
import com.renrivel.logistice.logistice.utils.FileUtils;
import com.renrivel.logistice.logistice.utils.SPUtils;
import com.renrivel.logistice.logistice.widget.CircleImageView;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 司机认证
 */
public class RenZhengDriverActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the gallery pick; onActivityResult acts only on this code.
     */
    private static final int HEAD_REQUESTCODE = 2;
    private static final int DRIVER_REQUESTCODE = 3;
    @Bind(R.id.head_img)
    CircleImageView headImg;
    @Bind(R.id.nickname_tv)
    TextView nicknameTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.tuijian_code_edt)
    EditText tuijianEdt;
    @Bind(R.id.idcard_tv)
    TextView idCardTv;
    @Bind(R.id.company_name_tv)
    TextView companyNameTv;
    @Bind(R.id.company_adds_tv)
    TextView companyAddsTv;
    /**
     * headFile is the picked image file. The *ImgUrl fields hold the msg value that the upload
     * endpoint returns, and they are set only from reCodePic's callback.
     */
    private File headFile;
    private File driverFile;
    private File driverUnFile;
    private String headImgUrl;
    private String driverImgUrl;
    private String driverUnImgUrl;
    /**
     * Counts successful upload callbacks, starting from 1 in onCreate. reCodePic uses its parity
     * to choose which driver URL field a non-head upload fills.
     */
    private int cardNum;
    /**
     * Created on the main thread together with the activity, so messages sent from OkHttp's
     * background callback are handled there, where Toast and finish may run. what 1 means success;
     * any other value, 2 as sent below, means failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Written before finish so the verified state outlives this screen; the
                // renzheng_driver key is passed to SPUtils along with getUserID().
                SPUtils.put(getApplicationContext(),getUserID(),"renzheng_driver", true);
                Toast.makeText(RenZhengDriverActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(RenZhengDriverActivity.this, "认证失败", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_driver);
        ButterKnife.bind(this);
        // Sets the parity base for reCodePic: with cardNum at 1, the first successful upload
        // raises it to 2.
        cardNum = 1;
        MarsQuestion.verifyStoragePermissions(RenZhengDriverActivity.this);
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick delivers null data, so nothing is loaded; super is called only inside
        // this branch.
        if (data!=null){
            switch (requestCode) {
                case HEAD_REQUESTCODE:
                    Uri uri = data.getData();//相册中获取到uri
                    headImg.setImageURI(uri);//将图片添加到imageview中
                    // Turns the content URI into a file path so the image can be sent as a File;
                    // if the path comes back null, new File throws.
                    String img_path = FileUtils.getImageAbsolutePath(RenZhengDriverActivity.this, uri);
                    headFile = new File(img_path);
                    // The upload below sends headFile itself; the decoded bitmap goes only to
                    // imageZoom.
                    Bitmap bm = BitmapFactory.decodeFile(img_path);
                    FatoryUtils.imageZoom(bm);
                    // type 1 marks a head upload, so the returned URL lands in headImgUrl.
                    reCodePic(1, headFile);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uploads one image as multipart to upload.php. It uses the form field head for type 1 and
     * usercar otherwise, and stores the response's msg when status reads true.
     */
    private void reCodePic(final int type, File file) {
        RequestParams params = new RequestParams("https://logistics.example/car/upload.php");
        params.setMultipart(true);
        if (type == 1) {
            params.addBodyParameter("head", file);
        } else {
            params.addBodyParameter("usercar", file);
        }
        XHttpRequest.getInstance().defultPost(RenZhengDriverActivity.this, params, new MyCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, Object obj) {
                if (!isSuccess) {
                    Toast.makeText(RenZhengDriverActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                } else {
                    // Incremented on every successful callback, head uploads included, and before
                    // status is checked, so parity depends on all earlier uploads. Example: from
                    // 1, a head upload makes it 2; a following usercar upload makes it 3, which is
                    // odd, so its URL goes to driverUnImgUrl.
                    cardNum++;
                    JSONObject response = null;
                    try {
                        response = new JSONObject(obj.toString());
                        // getString also turns a JSON boolean true into "true", so either form
                        // matches. A missing status key throws and ends in the failure toast.
                        if (response.getString("status").equals("true")) {
                            Toast.makeText(RenZhengDriverActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                            if (type == 1) {
                                headImgUrl = response.getString("msg");
                            } else {
                                if (cardNum % 2 == 0) {
                                    driverImgUrl = response.getString("msg");
                                } else {
                                    driverUnImgUrl = response.getString("msg");
                                }
                            }
                        } else {
                            Toast.makeText(RenZhengDriverActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RenZhengDriverActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sends nothing while headImgUrl is empty (the head upload has not succeeded yet) or while
     * tuijianEdt is empty; each case only shows a toast.
     */
    private void reCodeDriver() {
        if (TextUtils.isEmpty(headImgUrl)) {
            Toast.makeText(RenZhengDriverActivity.this, "头像未上传成功请稍后", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(tuijianEdt.getText().toString())) {
                Toast.makeText(RenZhengDriverActivity.this, "请输入推荐码", Toast.LENGTH_SHORT).show();
            } else {
                // The form carries the TextViews' current text, so untouched fields are sent as
                // empty strings.
                OkHttpClient client = new OkHttpClient();
                RequestBody body = new FormBody.Builder()
                        .add("s_type","userInfo")
                        .add("username", nicknameTv.getText().toString())
                        .add("sex", sexTv.getText().toString())
                        .add("userId", getUserID())
                        .add("head_image", headImgUrl)
                        .add("code", tuijianEdt.getText().toString())
                        .add("idNo", idCardTv.getText().toString())
                        .add("company", companyNameTv.getText().toString())
                        .add("company_addr", companyAddsTv.getText().toString())
                        .build();
                Request request = new Request.Builder()
                        .url("https://logistics.example/car/user.php")//请求接口
                        .post(body)//传递请求体
                        .build();

                // enqueue runs the call on OkHttp's thread, so the result reaches the UI only
                // through handler.
                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(2);
                        Log.d("result", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as a string. A data value other than 1, or a
                        // missing or non-integer one, ends as message 2.
                        String responseText = response.body().string();
                        JSONObject job = null;
                        try {
                            job = new JSONObject(responseText);
                            Message msg = Message.obtain();
                            if (1 == job.getInt("data")) {
                                msg.what = 1;
                            } else {
                                msg.what = 2;
                            }
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
                // The second request goes to car.php as multipart with nick, headImg and driving.
                // driving carries driverImgUrl, which stays null until a non-head upload has
                // succeeded.
                RequestParams params = new RequestParams("https://logistics.example/car/car.php");
                params.addBodyParameter("s_type", "userInfo");
                params.addBodyParameter("nick", nicknameTv.getText().toString());
                params.addBodyParameter("sex", sexTv.getText().toString());
                params.addBodyParameter("userId", getUserID());
                params.addBodyParameter("headImg", headImgUrl);
                params.addBodyParameter("driving", driverImgUrl);
                params.addBodyParameter("code", tuijianEdt.getText().toString());
                params.setMultipart(true);
                XHttpRequest.getInstance().httpPost(RenZhengDriverActivity.this, params, new MyCallBack() {
                    @Override
                    public void onCallBack(boolean isSuccess, Object obj) {
                        try {
                            // Only an answer whose data is 1 is a success (a refused one is "-1").
                            if (isSuccess && 1 == new JSONObject(obj.toString()).getInt("data")) {
                                // Unlike handler's write, this flag is stored under renzheng_file
                                // and the screen stays open. A failed or unparsable answer shows
                                // nothing.
                                SPUtils.put(RenZhengDriverActivity.this, "renzheng_file", "renzheng_driver", true);
                                Toast.makeText(RenZhengDriverActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    @OnClick({R.id.set_head_group, R.id.commit_tv,R.id.set_nickname_group,R.id.set_phone_group,R.id.set_sex_group,R.id.set_idcard_group,R.id.set_companyadds_group,R.id.set_companyname_group})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_head_group:
                // Opens a content picker limited to images and passes the crop and return-data
                // extras to whichever app answers. The choice comes back in onActivityResult under
                // HEAD_REQUESTCODE.
                Intent in = new Intent(Intent.ACTION_GET_CONTENT);
                in.setType("image/*");
                in.putExtra("crop", true);
                in.putExtra("return-data", true);
                startActivityForResult(in, HEAD_REQUESTCODE);
                break;
            case R.id.commit_tv:
                reCodeDriver();
                break;
            case R.id.set_nickname_group:
                // Each row opens the same input dialog, handed the TextView for that row;
                // reCodeDriver later reads the text from these views.
                DialogUtils.getInstance().showInPutDialog(RenZhengDriverActivity.this, nicknameTv);
                break;
            case R.id.set_phone_group:
                DialogUtils.getInstance().showInPutDialog(RenZhengDriverActivity.this, phoneTv);
                break;
            case R.id.set_sex_group:
                DialogUtils.getInstance().showInPutDialog(RenZhengDriverActivity.this, sexTv);
                break;
            case R.id.set_idcard_group:
                DialogUtils.getInstance().showInPutDialog(RenZhengDriverActivity.this, idCardTv);
                break;
            case R.id.set_companyadds_group:
                DialogUtils.getInstance().showInPutDialog(RenZhengDriverActivity.this, companyAddsTv);
                break;
            case R.id.set_companyname_group:
                DialogUtils.getInstance().showInPutDialog(RenZhengDriverActivity.this, companyNameTv);
                break;
            default:
                break;
        }
    }
}
