/*
 * Test screen that fires a topic-status request before setting its layout, then reports success or
 * failure by changing a button label.
 */
package com.norridex.duke.rmtmain.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.rmtmain.R;

import java.util.List;

public class Test2Activity extends AppCompatActivity {

  Button firstButton , secondButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestCategoryList();

    setContentView(R.layout.activity_test2);

    firstButton = (Button) findViewById(R.id.btn1);


    minePage(null);

  }
  /**
   * Overrides dispatchMessage rather than handleMessage, so every message posted to this handler
   * sets the same two labels, whatever its what or payload.
   */
  Handler uiHandler = new Handler(){
    @Override
    public void dispatchMessage(@NonNull Message msg) {
      secondButton.setText("btn2");
      firstButton.setText("MSG");
    }
  };

  /**
   * Looks up btn1 again and stores it in firstButton; onCreate calls this with a null view.
   */
  public void minePage(View v) {
    firstButton = (Button) findViewById(R.id.btn1);
  }
  
  void requestCategoryList() {
    
    // Requests topic statuses with the "list_cate" argument. Success goes through handleResult and
    // failure sets the error label, so the label text shows which path ran.
    ArticleApi.getInstance().getTopicStatuses("list_cate", new JsonCallback<SingleResult<List<TopicStatusBean>>>() {
      @Override
      public void onResponse(SingleResult<List<TopicStatusBean>> response, int id) {
        
        handleResult(response, id);
      }
      
      @Override
      public void onError(okhttp3.Call call, Exception e, int id) {
        secondButton.setText("btn2123error");
      }
      
      public void handleResult(SingleResult<List<TopicStatusBean>> result, int id) {
        //TODO add model handle code.
  
        secondButton.setText("btn2123");
        
      }
      
    });
  }
}
