/*
 * Collects vehicle details for verification. Four text views are filled through input dialogs, an
 * image picked from the gallery is uploaded straight away, and commit posts the details along with
 * the image URL returned by that upload. The upload callback stores the URL in driverImgUrl, and
 * commit refuses to send until it is set, so the pick-and-upload step must finish first. The
 * commit reply arrives on an OkHttp worker thread and is passed through handler as message 1
 * (success) or 2 (failure). On the main thread, success records a flag through SPUtils and closes
 * the screen.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.https.MyCallBack;
import com.renrivel.logistice.logistice.https.XHttpRequest;
import com.renrivel.logistice.logistice.utils.CommonUtils;
import com.renrivel.logistice.logistice.utils.DialogUtils;
import com.renrivel.logistice.logistice.utils.FileUtils;
import com.renrivel.logistice.logistice.utils.SPUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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

public class RenZhengCarActivity extends BaseActivity implements View.OnClickListener
{
    @Bind(R.id.driver_card_img)
    ImageView driverCardImg;
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.car_type_tv)
    TextView carTypeTv;
    @Bind(R.id.length_tv)
    TextView lengthTv;
    @Bind(R.id.tuijian_code_edt)
    EditText tuijianEdt;
    /**
     * Request code for the gallery pick; onActivityResult matches on it to start the upload.
     */
    private static final int DRIVER_REQUESTCODE = 3;
    private String img_path;
    /**
     * File built from the picked image's path; reCodeCar sends it as the attach part.
     */
    private File driverFile;
    /**
     * Set only by a successful upload reply, from its msg value; while empty or null it blocks
     * commit.
     */
    private String driverImgUrl;
    /**
     * Created during field initialisation on the main thread, so it handles messages there. OkHttp
     * callbacks post here instead of touching the UI from their worker thread. A what of 1 means
     * success; any other value shows the failure toast and keeps the screen open.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message message)
        {
            if (message.what == 1)
            {
                SPUtils.put(getApplicationContext(), "renzheng_file", "renzheng_car", true);
                Toast.makeText(RenZhengCarActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                finish();
            } else
            {
                Toast.makeText(RenZhengCarActivity.this, "认证失败", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_car);
        ButterKnife.bind(this);
    }

    private void reCodeCar()
    {
        // Uploads driverFile as a multipart attach part; on success the msg field of the JSON
        // reply becomes the image URL that commit sends.
        RequestParams params = new RequestParams("https://api.example/car/upTest.php");
        params.setMultipart(true);
        params.addBodyParameter("attach", driverFile);
        params.setMultipart(true);
        XHttpRequest.getInstance().defultPost(this, params, new MyCallBack()
        {
            @Override
            public void onCallBack(boolean isSuccess, Object o)
            {
                if (!isSuccess)
                {
                    Toast.makeText(RenZhengCarActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                } else
                {
                    try
                    {
                        // A reply without msg throws into the catch and shows the failure toast,
                        // leaving driverImgUrl at whatever an earlier upload set.
                        JSONObject jobj = new JSONObject(o.toString());
                        driverImgUrl = jobj.getString("msg");
                        Toast.makeText(RenZhengCarActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        Toast.makeText(RenZhengCarActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    private void reCodeCarTwo()
    {
        // Only the upload is checked before sending; the four detail text views go out as they
        // stand, empty or not.
        if (TextUtils.isEmpty(driverImgUrl))
        {
            Toast.makeText(this, "行驶证未上传成功请稍后", Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newBuilder();
            // Form fields mirror the text views, plus the user id from getUserID and the uploaded
            // image URL.
            RequestBody body = new FormBody.Builder()
                    .add("s_type", "car")
                    .add("carBrandNum", numTv.getText().toString())
                    .add("carBrandType", typeTv.getText().toString())
                    .add("carType", carTypeTv.getText().toString())
                    .add("carLength", lengthTv.getText().toString())
                    .add("userId", getUserID())
                    .add("image", driverImgUrl)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.example/car/car.php")
                    .post(body)
                    .build();

            // enqueue runs these callbacks on an OkHttp worker thread, so results go through
            // handler rather than showing toasts here.
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback()
            {
                @Override
                public void onFailure(Call call, IOException e)
                {
                    // A network failure maps to message 2, the failure toast.
                    handler.sendEmptyMessage(2);
                    Log.d("result", String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException
                {
                    // string() reads the whole reply body and can throw IOException, which leaves
                    // this method without sending any message.
                    String str = response.body().string();
                    try
                    {
                        JSONObject job = new JSONObject(str);
                        Message msg = Message.obtain();
                        // getInt accepts data as a number or a numeric string: 1 becomes message 1
                        // and any other value message 2. A missing or non-numeric data key throws
                        // into the catch, which also sends 2.
                        if (1 == job.getInt("data"))
                        {
                            msg.what = 1;
                        } else
                        {
                            msg.what = 2;
                        }
                        handler.sendMessage(msg);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }

                }
            });


            RequestParams params = new RequestParams("https://api.example/car/car.php");
            params.addBodyParameter("s_type", "car");
            params.addBodyParameter("carBrandNum", numTv.getText().toString());
            params.addBodyParameter("carBrandType", typeTv.getText().toString());
            params.addBodyParameter("carType", carTypeTv.getText().toString());
            params.addBodyParameter("carLength", lengthTv.getText().toString());
            params.addBodyParameter("userId", getUserID());
            params.addBodyParameter("image", driverImgUrl);
            XHttpRequest.getInstance().httpPost(this, params, new MyCallBack()
            {
                @Override
                public void onCallBack(boolean isSuccess, Object o)
                {

                }
            });
        }

    }

    @OnClick({R.id.commit_tv, R.id.set_plate_num_group, R.id.set_plate_type_group, R.id.set_cartype_group, R.id.set_catlength_group, R.id.set_driver_card_group})
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Opens a content picker for any image. The crop and return-data extras go to
            // whichever app answers, and the result returns to onActivityResult under
            // DRIVER_REQUESTCODE.
            case R.id.set_driver_card_group:
                Intent intent = new Intent(Intent
                        .ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra("crop", true);
                intent.putExtra("return-data", true);
                startActivityForResult(intent, DRIVER_REQUESTCODE);
                break;
            case R.id.set_plate_num_group:
                // Each group hands its own text view to the input dialog; commit later reads these
                // four views as the car details.
                DialogUtils.getInstance().showInPutDialog(this, numTv);
                break;
            case R.id.set_plate_type_group:
                DialogUtils.getInstance().showInPutDialog(this, typeTv);
                break;
            case R.id.set_cartype_group:
                DialogUtils.getInstance().showInPutDialog(this, carTypeTv);
                break;
            case R.id.set_catlength_group:
                DialogUtils.getInstance().showInPutDialog(this, lengthTv);
                break;
            case R.id.commit_tv:
                reCodeCarTwo();
                break;
        }

    }

    @Override
    public void back(View view)
    {
        super.back(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        {
            // A cancelled pick usually returns null data, so nothing happens here and super is not
            // called either.
            if (data != null)
            {
                if (requestCode == DRIVER_REQUESTCODE)
                {
                    Uri uri = data.getData();
                    // The upload starts before the preview is set and runs asynchronously, so
                    // commit stays blocked until its callback sets driverImgUrl.
                    img_path = FileUtils.getImageAbsolutePath(this, uri);
                    driverFile = new File(img_path);
                    reCodeCar();
                    driverCardImg.setImageURI(uri);
                } else if (requestCode == 0)
                {
                    Bitmap bmap = data.getParcelableExtra("data");
                    driverCardImg.setImageBitmap(bmap);
                    String path = Environment.getExternalStorageState()+ CommonUtils.getNowDateCommon()+".jpg";
                    File file = new File(path);
                    try
                    {
                        file.createNewFile();
                        BufferedOutputStream bos = new
                                BufferedOutputStream(new
                                                             FileOutputStream(file));
                        bmap.compress(Bitmap.CompressFormat
                                              .JPEG, 100,
                                bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
