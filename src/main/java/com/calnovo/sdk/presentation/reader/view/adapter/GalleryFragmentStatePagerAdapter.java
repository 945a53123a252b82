package com.calnovo.sdk.presentation.reader.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calnovo.sdk.presentation.reader.model.GalleryImage;
import com.calnovo.sdk.presentation.reader.view.fragment.ImageFragmentKt;

import java.util.List;

/**
 * Pager of full-screen gallery images, one fragment per entry in the list, which is held by
 * reference, not copied.
 */
public class GalleryFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

  private List<GalleryImage> galleryImageList;

  public GalleryFragmentStatePagerAdapter(FragmentManager fragmentManager, List<GalleryImage>
      galleryImageList) {
    super(fragmentManager);
    this.galleryImageList = galleryImageList;
  }

  @Override public int getCount() {
    return galleryImageList.size();
  }

  @Override public Fragment getItem(int position) {
    return ImageFragmentKt.newInstanceOfImageFragment(galleryImageList.get(position));
  }

  /**
   * The object is cast to String and matched against image names, so a fragment's saved object is
   * expected to be its image name; anything else gets POSITION_NONE.
   */
  @Override public int getItemPosition(Object object) {
    if (!(object instanceof String)) {
      return POSITION_NONE;
    }
    String imageName = (String) object;
    // An unmatched name falls back to 0, so GalleryActivity opens on the first image.
    int index = 0;

    for (int i = 0; i < galleryImageList.size(); i++) {
      if (galleryImageList.get(i).getImageName().equals(imageName)) {
        index = i;
        break;
      }
    }
    return index;
  }
}
