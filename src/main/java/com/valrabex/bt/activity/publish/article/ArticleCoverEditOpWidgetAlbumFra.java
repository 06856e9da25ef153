/*
 * Album strip for the cover editor. It fills a grid from PhotoPickerActivity.loadPhotos and wires
 * item taps and the previous and next buttons to small listener classes that hold this fragment.
 * selectPhotoIndex keeps selectedIndex and the adapter's chosen set in step, and the activity also
 * calls it for previous and next.
 */
package com.valrabex.bt.activity.publish.article;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valrabex.bt.R;
import com.valrabex.bt.activity.album.PhotoGridAdapter;
import com.valrabex.bt.activity.album.PhotoPickerActivity;
import com.valrabex.bt.bean.album.PhotoItem;

/**
 * The cover editor's album strip: the device's pictures, with previous and next. The chosen
 * picture goes to the album listener; the first one is chosen when the strip opens.
 */
public class ArticleCoverEditOpWidgetAlbumFra extends Fragment {

    /**
     * Package-visible so the activity can set it before the fragment creates its view.
     */
    ArticleCoverAlbumListener albumListener;
    private PhotoGridAdapter adapter;
    /**
     * -1 until a picture is chosen; the activity reads it to refuse 完成 when nothing was picked.
     */
    int selectedIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_article_cover_album, container, false);
        adapter = new PhotoGridAdapter();
        adapter.setData(PhotoPickerActivity.loadPhotos(getActivity()));
        adapter.setOnItemViewClickListener(new ArticleCoverAlbumItemClickListener(this));
        ((GridView) view.findViewById(R.id.album_grid)).setAdapter(adapter);
        view.findViewById(R.id.album_previous).setOnClickListener(new ArticleCoverPreviousClickListener(this));
        view.findViewById(R.id.album_next).setOnClickListener(new ArticleCoverNextClickListener(this));
        // Chooses the first picture at once; with an empty album nothing is found at 0, and
        // selectedIndex stays -1.
        selectPhotoIndex(0);
        return view;
    }

    /** Chooses the picture at the index; an index outside the album changes nothing. */
    void selectPhotoIndex(int index) {
        PhotoItem photo = adapter.getItem(index);
        if (photo == null) {
            return;
        }
        selectedIndex = index;
        // Cleared before adding, so exactly one picture is marked at a time.
        adapter.getChosen().clear();
        adapter.getChosen().add(photo);
        adapter.notifyDataSetChanged();
        if (albumListener != null) {
            albumListener.onPhotoPicked(photo);
        }
    }
}
