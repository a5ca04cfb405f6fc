/*
 * Compresses a bitmap to PNG, writes it to a cache file, and uploads it as a multipart request
 * with the stored auth token. On a successful reply it records the returned server path on a local
 * record and saves that record through the given DAO. One overload targets an order row and uses
 * the type string to choose which file field to set; the other targets returned items and handles
 * only the signature type. Both run on the caller's thread and reuse the same cache file name, so
 * each call overwrites the previous file.
 */
package co.cyrevex.partner.Tasks;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

import co.cyrevex.partner.Dao.OrderDao;
import co.cyrevex.partner.Dao.ReturnedItemsDao;
import co.cyrevex.partner.Entities.OrderTable;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.ReturnItems;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadTask {

    private final String TAG = "ImageUploadTask";
    private ReturnedItemsDao mReturnItemDao;
    private OrderDao mOrderDao;
    /**
     * The Application context supplies the cache directory and backs the preferences that hold the
     * auth token.
     */
    private Application context;
    private Prefs mPrefs;

    public ImageUploadTask(Application context) {
        this.context = context;
        mPrefs = new Prefs(context);
    }

    public void uploadImage(String server_url, OrderTable table, Bitmap bitmap, String type, OrderDao orderDao)
    {
        // The DAO is stored in a field and used only at the end of this call to save the updated
        // row.
        mOrderDao = orderDao;
        File f = new File(context.getCacheDir(), "temp_file");

        try {
            // createNewFile returns false if the file already exists. That is fine here because
            // FileOutputStream truncates the file before writing.
            f.createNewFile();
            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
            byte[] bitmapdata = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();

                            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
                            entityBuilder.addBinaryBody("image", f, ContentType.DEFAULT_BINARY, "img");
                            entityBuilder.addTextBody("auth_token",  Utils.getAuthToken(mPrefs), ContentType.DEFAULT_TEXT);


                            String json_response = WebClient.postMultiPartRequest(
                                    server_url, entityBuilder);

                            Log.d(TAG, "doInBackground: "+json_response);

                            //parse json here..
                            if(json_response!=null && json_response.contains("success")) {
                                // JSON is parsed only when the reply contains the substring
                                // "success". A reply whose flag is false is then filtered by
                                // getBoolean, and a non-JSON reply makes the constructor throw,
                                // which is caught below.
                                JSONObject jsonObject = new JSONObject(json_response);
                                if (jsonObject.getBoolean("success")) {
                                    String path = jsonObject.getString("path");
                                    // The type picks the column; for example,
                                    // "file_type_prescription" stores the path as the prescription
                                    // file. An unmatched type sets nothing, yet the row is still
                                    // saved unchanged.
                                    switch (type){
                                        case "file_type_id": table.setIdFile(path);
                                            break;
                                        case "file_type_prescription": table.setPrescriptionFile(path);
                                            break;
                                        case "file_type_signature": table.setSignatureFile(path);
                                            break;
                                        case "dropoffloc": table.setForceDropoffurl(path);
                                            break;
                                    }
                                    // The save runs only after a confirmed success, so a failed
                                    // upload leaves the stored row untouched.
                                    mOrderDao.updateOrder(table);
                                }

                            }
                        } catch (FileNotFoundException ex) {
                            ex.printStackTrace();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        } catch (Exception e) {
                            // Catching Exception also absorbs runtime errors such as a null
                            // bitmap, so this overload never throws to its caller.
                            e.printStackTrace();
                        }
    }

    public void uploadImage(String server_url, ReturnItems items, Bitmap bitmap, String type, ReturnedItemsDao itemDao)
    {
        mReturnItemDao = itemDao;
        File f = new File(context.getCacheDir(), "temp_file");

        try {
            f.createNewFile();
            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
            byte[] bitmapdata = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();

            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
            entityBuilder.addBinaryBody("image", f, ContentType.DEFAULT_BINARY, "img");
            entityBuilder.addTextBody("auth_token",  Utils.getAuthToken(mPrefs), ContentType.DEFAULT_TEXT);


            String json_response = WebClient.postMultiPartRequest(
                    server_url, entityBuilder);

            Log.d(TAG, "doInBackground: "+json_response);

            //parse json here..
            if(json_response!=null && json_response.contains("success")) {
                JSONObject jsonObject = new JSONObject(json_response);
                if (jsonObject.getBoolean("success")) {
                    String path = jsonObject.getString("path");
                    // Only the signature type updates the item; any other type still saves it
                    // unchanged.
                    switch (type){
                        case "file_type_signature": items.setSignatureFile(path);
                            break;
                    }
                    mReturnItemDao.updateReturnItems(items);
                }

            }
        } catch (FileNotFoundException ex) {
            // This overload catches only file, I/O and JSON errors, so runtime exceptions such as
            // a null bitmap reach the caller.
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
