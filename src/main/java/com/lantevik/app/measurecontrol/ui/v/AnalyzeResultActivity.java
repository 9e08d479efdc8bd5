/*
 * Shows a finished expert analysis, passed in the "analyze" extra, through data binding, with two
 * three-column photo grids and an image that opens in a gallery dialog. AnalyzeResultViewModel
 * supplies both grid adapters and gets onCreate and onDestroy in step with the activity. The
 * expert profile is fetched by the analysis's expert id and bound when it arrives.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityAnalyzeResultBinding;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.response.ExpertResponse;
import com.lantevik.app.measurecontrol.network.services.ExpertService;
import com.lantevik.app.measurecontrol.ui.m.Expert;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze;
import com.lantevik.app.measurecontrol.ui.vm.AnalyzeResultViewModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public class AnalyzeResultActivity extends AbstractActivity {

  private AnalyzeResultViewModel model;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.activity_label_analyze_result);

    ActivityAnalyzeResultBinding binding = bind(R.layout.activity_analyze_result);

    int dividerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
        getResources().getDisplayMetrics());

    // The extra is required: expertAnalyze is passed to the model and dereferenced for the expert
    // id and the image address without a null check.
    ExpertAnalyze expertAnalyze = (ExpertAnalyze)getIntent().getSerializableExtra("analyze");

    model = new AnalyzeResultViewModel(this, expertAnalyze);

    binding.setModel(model);
    binding.setExpertAnalyze(expertAnalyze);
    // Both grids use three columns, with 30-pixel transparent dividers in each direction acting as
    // spacing.
    binding.feedbackPhotos.setLayoutManager(new GridLayoutManager(this, 3));
    binding.feedbackPhotos.addItemDecoration(
        new VerticalDividerItemDecoration.Builder(this).size(30).color(Color.TRANSPARENT).build());
    binding.feedbackPhotos.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(this).size(30).color(Color.TRANSPARENT).build());
    binding.feedbackPhotos.setAdapter(model.getFeedbackPhotosAdapter());

    binding.photos.setLayoutManager(new GridLayoutManager(this, 3));
    binding.photos.addItemDecoration(
        new VerticalDividerItemDecoration.Builder(this).size(30).color(Color.TRANSPARENT).build());
    binding.photos.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(this).size(30).color(Color.TRANSPARENT).build());
    binding.photos.setAdapter(model.getPhotosAdapter());

    model.onCreate(savedInstanceState);

    Services.get(ExpertService.class)
        .get(expertAnalyze.getExpertId())
        .compose(this.<ExpertResponse>bindToLifecycle())
        .subscribe(new OnResponseCallback<Expert, ExpertResponse>() {

          @Override
          protected void onSuccess(Expert expert) {
            binding.setExpert(expert);
          }

          @Override
          protected void onResponseError(int code, String errorMessage) {

          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onSubscribe(Disposable d) {

          }
        });

    // The image address is built from the analysis id and bound to the layout; the same address is
    // the only gallery entry opened on a tap, starting at index 0.
    String img = "https://app.lantevik.com/api/admin/misc/measure/img/"+expertAnalyze.getId();
    binding.setImg(img);
    binding.img.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ArrayList<String> images = new ArrayList<>();
        images.add(img);
        ImageGalleryDialogFragment.newInstance(images, 0, false).show(
            getFragmentManager(), "images");
      }
    });


  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The model can be null if creation stopped before it was assigned.
    if (model != null) {
      model.onDestroy();
    }
  }
}
