/*
 * Shows a list of hotels as a fragment, plus the detail, picture-pager and sort-dialog fragments
 * reached from it. The list adapter asks HotelsService to filter its hotels by three selection
 * lists (estrellas, amenities, tipo) on every call, so changes to those lists or to the sort order
 * show up after notifyDataSetChanged. Options-menu items open the filter view, the map or the sort
 * dialog, and tapping a row opens DetailsFragment. Each of these screens replaces the
 * R.id.realtabcontent container inside a transaction added to the back stack, so Back returns to
 * the previous screen. The static updateRowView fills list rows, the detail header and the pager
 * header the same way.
 */
package com.sellavio.cityguide.scl.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.app.FavMgr;
import com.sellavio.cityguide.scl.app.LocationMgr;
import com.sellavio.cityguide.scl.model.hotels.Amenity;
import com.sellavio.cityguide.scl.model.hotels.Hotels;
import com.sellavio.cityguide.scl.model.hotels.ReviewSummary;
import com.sellavio.cityguide.scl.service.HotelsService;
import com.sellavio.cityguide.scl.ui.widget.ResizableImageView;
import com.example.android.actionbarcompat.ActionBarActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * List fragment that owns the current filter criteria and hands them on to the filter and map
 * screens.
 */
public class HotelsListView extends ListFragment {

    /**
     * Created in onCreate and sorted once by proximity there; the adapter filters it again on
     * every access.
     */
    HotelsService hotelsService;
    private BaseAdapter mAdapter;
    private LocationMgr locationMgr;
    /**
     * Empty criteria lists make updateFilterIcon show the plain filter icon; filter(List, List,
     * List) replaces these references rather than adding to them.
     */
    private List estrellas = new Vector();
    private List amenities = new Vector();
    private List tipo = new Vector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework would not call onCreateOptionsMenu or onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu(true);
        locationMgr = new LocationMgr(getActivity(), null);
        hotelsService = new HotelsService(getActivity());
        // The first ordering uses whatever location LocationMgr reports when the fragment is
        // created; the sort dialog can change it later.
        hotelsService.sortProximidad(locationMgr.getCurrentLocation());
    }

    @Override
    public void onPause() {
        System.out.println("HotelsListView.onPause()");
        super.onPause();
        locationMgr.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the framework; getListView in
        // onActivityCreated needs this layout to contain the ListFragment's list.
        View res = inflater.inflate(R.layout.selector_list, container, false);
        return res;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu){
        // Runs on every menu preparation, so the icon follows the criteria after each
        // invalidateOptionsMenu without rebuilding the menu.
        updateFilterIcon(menu);
        super.onPrepareOptionsMenu(menu);
    }

    private void updateFilterIcon(Menu menu) {
        // Requires the menu to contain cmFiltrar; onCreateOptionsMenu inflates hotel_list_menu
        // before calling this.
        MenuItem item = menu.findItem(R.id.cmFiltrar);
        // For example, stars {} and tipo {} with amenities {"x"} still choose ico_filter_on: any
        // one non-empty list counts as an active filter.
        if (estrellas.isEmpty() && tipo.isEmpty() && amenities.isEmpty()) {
            item.setIcon(R.drawable.ico_filter);
        } else {
            item.setIcon(R.drawable.ico_filter_on);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from another fragment's menu, such as the details menu,
        // staying next to the list items.
        menu.clear();

        inflater.inflate(R.menu.hotel_list_menu, menu);
        updateFilterIcon(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch falls through to the superclass call, whose result is returned for every
        // item, handled or not.
        if (item.getItemId() == R.id.cmFiltrar) {
            onFilter();
        } else if (item.getItemId() == R.id.cmMap) {
            onMapMode(getFragmentManager());
        } else if (item.getItemId() == R.id.cmSort) {
            onSort();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSort() {
        DialogFragment dialog = new SortCriteriaDialogFragment();
        dialog.show(getFragmentManager(), "dialog");
    }


    /**
     * Sends the current criteria to the map as Object arrays, under the same keys the filter
     * screen receives.
     */
    private void onMapMode(FragmentManager fm) {
        FragmentTransaction tx = fm.beginTransaction();

        Fragment f = new OfflineMapViewHotels();
        Bundle args = new Bundle();

        // toArray makes a fresh array holding the elements at this moment.
        args.putSerializable("estrellas", estrellas.toArray());
        args.putSerializable("amenities", amenities.toArray());
        args.putSerializable("tipo", tipo.toArray());

        f.setArguments(args);

        tx.replace(R.id.realtabcontent, f);
        tx.addToBackStack(null);
        tx.commit();
    }

    /**
     * Opens the filter screen preloaded with the current criteria.
     */
    private void onFilter() {
        FragmentTransaction tx = getFragmentManager().beginTransaction();
        Fragment f = new HotelsFilterView();
        Bundle args = new Bundle();
        f.setArguments(args);

        args.putSerializable("estrellas", estrellas.toArray());
        args.putSerializable("amenities", amenities.toArray());
        args.putSerializable("tipo", tipo.toArray());

        // Unlike the map screen, the filter screen is registered under Filtrable.TAG so it can be
        // found by that tag.
        tx.replace(R.id.realtabcontent, f, Filtrable.TAG);
        tx.addToBackStack(null);
        tx.commit();
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The adapter caches nothing: getCount and getItem each call getHotels, which filters
        // again, so a position always indexes the list built from the current criteria and sort
        // order.
        mAdapter = new BaseAdapter() {
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewGroup view = (ViewGroup) convertView;

                // Rows are inflated only when there is no recycled view to reuse; updateRowView
                // then overwrites every field, so old content does not leak through.
                if (convertView == null) {
                    view = (ViewGroup) View.inflate(getActivity(), R.layout.hotels_item, null);
                }

                Hotels item = (Hotels) getItem(position);
                updateRowView(view, item, hotelsService, getActivity());
                return view;
            }

            // The id is the position, not the hotel id; onListItemClick reads the hotel id from
            // the item itself.
            public long getItemId(int position) { return position; }
            public Object getItem(int position) {
                Hotels res = getHotels().get(position);
                return res;
            }
            public int getCount() {
                return getHotels().size();
            }

            private List<Hotels> getHotels() {
                return hotelsService.filter(estrellas, amenities, tipo);
            }

        };

        // Set here rather than in onCreate because getListView needs the view from onCreateView.
        getListView().setAdapter(mAdapter);
    }

    /**
     * Both arguments are ignored; the call only makes the adapter filter and redraw again.
     */
    public void filter(ArrayList<String> catsIds, ArrayList<Integer> checkedPositions) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host activity must be an ActionBarActivity or this cast throws; invalidating
        // rebuilds the menu so this fragment's items replace those of the previous screen.
        FragmentActivity activity = getActivity();
        ((ActionBarActivity) activity).invalidateOptionsMenu();
    }


    public void onListItemClick(ListView l, View v, int position, long id) {
        FragmentTransaction tx = getFragmentManager().beginTransaction();
        // Going through the adapter keeps the clicked position tied to the filtered, sorted list
        // the user sees.
        Hotels hotel = (Hotels) mAdapter.getItem(position);
        long hotelId = hotel.getId();
        Fragment f = DetailsFragment.instance(hotelId);

        tx.replace(R.id.realtabcontent, f);
        tx.addToBackStack(null);
        tx.commit();
    }


    /**
     * Maps a rounded score of 4 to 10 to its review label followed by the formatted points, and
     * returns null for any other score, including 0 when a hotel has no review summary.
     */
    public static String starsText(Hotels hot, Context c) {
        String res = null;

        int points = stars(hot);
        String tag = null;
        Resources resources = c.getResources();

        if (points == 4)        tag = resources.getString(R.string.review_tag_4);
        else if (points == 5)   tag = resources.getString(R.string.review_tag_5);
        else if (points == 6)   tag = resources.getString(R.string.review_tag_6);
        else if (points == 7)   tag = resources.getString(R.string.review_tag_7);
        else if (points == 8)   tag = resources.getString(R.string.review_tag_8);
        else if (points == 9)   tag = resources.getString(R.string.review_tag_9);
        else if (points == 10)  tag = resources.getString(R.string.review_tag_10);

        if (tag != null) {
            // Example: rating 73 gives 7.3, which rounds to 7, so the text is the review_tag_7
            // string, a comma, then the points string formatted with 7; a rating of 35 rounds up
            // to 4, while 34 gives 3 and null.
            res = tag + ", " + String.format(resources.getString(R.string.points), points);
        }

        return res;
    }

    // Overall rating divided by ten and rounded to whole points
    private static int stars(Hotels hot) {
        ReviewSummary review = hot.getReviewSummary();
        // Math.round on a float rounds halves up, so 65 becomes 7, not 6.
        return review == null ? 0 : Math.round(review.getOverallRating().floatValue() / 10f);
    }

    /**
     * Used by list rows, DetailsFragment and PicsPager; each layout passed in needs the icon, fav,
     * title, estrellitas, dir and overall views.
     */
    public static void updateRowView(View view, Hotels hotel, HotelsService hotelsService, Context c) {
        ImageView imgIcon = (ImageView) view.findViewById(R.id.icon);
        // Shows the picture stored as "thumb" when one can be read, otherwise the sin_imagen
        // placeholder.
        Bitmap res = hotelsService.readPic(hotel, "thumb");

        if (res != null) {
            imgIcon.setImageBitmap(res);
        } else {
            imgIcon.setImageResource(R.drawable.sin_imagen);
        }

        View favMarker = view.findViewById(R.id.fav);
        // A new FavMgr is built for every row bound.
        FavMgr favMgr = new FavMgr(c);

        if (favMgr.isFav(hotel)) {
            favMarker.setVisibility(View.VISIBLE);
        } else {
            favMarker.setVisibility(View.GONE);
        }

        TextView tit   = (TextView) view.findViewById(R.id.title);
        LinearLayout estrellitas = (LinearLayout) view.findViewById(R.id.estrellitas);
        // Recycled rows still hold the previous hotel's stars, so without clearing them the star
        // icons would pile up row after row.
        estrellitas.removeAllViews();

        // One star image per star rating: a rating of 3 adds three images, and 0 adds none.
        for (int i = 0; i < hotel.getStarRating(); ++i) {
            ImageView star = new ImageView(c);
            star.setImageResource(R.drawable.estrellita);
            estrellitas.addView(star);
        }

        TextView dir   = (TextView) view.findViewById(R.id.dir);
        TextView overAll   = (TextView) view.findViewById(R.id.overall);

        tit.setText(hotel.getName());
        dir.setText(hotel.getAddress().getFullAddress());
        // When starsText returns null the TextView shows no text.
        overAll.setText(HotelsListView.starsText(hotel, c));
    }

    /**
     * Called by the sort dialog after it re-sorts, so the rows are filtered and bound again.
     */
    protected void refresh() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list objects, not copies, then redraws with the new criteria; the filter
     * icon updates on the next menu preparation.
     */
    public void filter(List estrellasSel, List amenitiesSel, List tipoSel) {
        estrellas = estrellasSel;
        amenities = amenitiesSel;
        tipo =tipoSel;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Single-choice dialog that re-sorts the hotels and refreshes the list fragment.
     */
    public static class SortCriteriaDialogFragment extends DialogFragment {
        private LocationMgr locationMgr;

        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The order here (0 popularity, 1 proximity) is the index that getCurrentSort must use
            // to mark the checked item.
            final String[] items = new String[2];

            items[0] = getResources().getString(R.string.popularidad);
            items[1] = getResources().getString(R.string.proximidad);

            // The sort calls go to a HotelsService built here, not to the list fragment's own
            // field.
            final HotelsService hotelsService = new HotelsService(getActivity());

            return new AlertDialog.Builder(getActivity())
                    .setIcon(null)
                    .setTitle(R.string.ordernar_por)
                    .setSingleChoiceItems(items, HotelsService.getCurrentSort(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.out.println("sort (" + which + ")");
                            // The choice is matched by its label text rather than by the index
                            // which.
                            if (items[which].equals(getResources().getString(R.string.popularidad))) {
                                hotelsService.sortPopularidad();
                            } else if (items[which].equals(getResources().getString(R.string.proximidad))) {
                                // Only built when proximity is chosen, and kept in the field so
                                // onPause can pause it.
                                locationMgr = new LocationMgr(getActivity(), null);
                                hotelsService.sortProximidad(locationMgr.getCurrentLocation());
                            }
                            SortCriteriaDialogFragment.this.dismiss();
                            // Needs the list fragment to be in the manager under the tag
                            // "hoteles"; otherwise hotelesFrag is null.
                            HotelsListView hotelesFrag =     (HotelsListView) getFragmentManager().findFragmentByTag("hoteles");
                            hotelesFrag.refresh();
                        }
                    })
                    .create();
        }

        public void onPause() {
            super.onPause();

            // locationMgr stays null unless proximity was picked, hence the check.
            if (locationMgr != null) {
                locationMgr.onPause();
            }

        }
    }


    /**
     * Single full-size page of the picture pager, built from the "pos" and "hotelId" arguments.
     */
    public static final class PicFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View picFrame = inflater.inflate(R.layout.hotel_pic, container, false);

            ResizableImageView imgView = (ResizableImageView) picFrame.findViewById(R.id.pic);
            imgView.setExpanded(true);
            imgView.disableResize();

            int position = getArguments().getInt("pos");
            long hotelId = getArguments().getLong("hotelId");

            // Position 2 reads "pic2", the same naming that updatePics uses for thumbnails.
            Bitmap pic = new HotelsService(getActivity()).readPic(hotelId, "pic" + position);
            imgView.setImageBitmap(pic);


            return picFrame;
        }

    }

    /**
     * Supplies PicFragment pages to the pager; the page count is fixed when the adapter is made.
     */
    public static class PicsAdapter extends FragmentStatePagerAdapter {
        int count;
        private Long hotelId;

        public PicsAdapter(FragmentManager fm, int numPics, Long hotelIdParam) {
            super(fm);
            count = numPics;
            hotelId = hotelIdParam;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {

            PicFragment f = new PicFragment();
            Bundle args = new Bundle();
            args.putInt("pos", position);
            // putLong unboxes hotelId, so a null id passed to the constructor would throw here.
            args.putLong("hotelId", hotelId);
            f.setArguments(args);
            return f;
        }

    }

    /**
     * Inherits onCreate from DetailsFragment, which sets hotelsService and favMgr before
     * onCreateView runs, along with the details options menu.
     */
    public static class PicsPager extends DetailsFragment {

        PicsAdapter mAdapter;
        ViewPager mPager;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.hotel_pics_pager, container, false);

            // Uses the "id" argument, the same key that DetailsFragment.instance and the thumbnail
            // clicks write.
            hotel = hotelsService.getHotel(getArguments().getLong("id"));

            // The page count comes from HotelsService.numPics for this hotel.
            mAdapter = new PicsAdapter(getFragmentManager(), hotelsService.numPics(hotel.getId()), hotel.getId());

            mPager = (ViewPager) view.findViewById(R.id.pager);
            mPager.setAdapter(mAdapter);

            // Starts at the thumbnail the user tapped, then sets the counter and arrows for that
            // page.
            mPager.setCurrentItem(getArguments().getInt("picIndex"));
            updateIndex(view);

            // The counter is refreshed when the scroll state changes; onPageSelected does nothing.
            mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                public void onPageSelected(int position) {}

                @Override
                public void onPageScrollStateChanged(int state) {
                    updateIndex(view);
                }
            });

            // The pager header reuses the list row layout fields; the favourite marker is then
            // hidden.
            updateRowView(view, hotel, hotelsService, getActivity());
            view.findViewById(R.id.fav).setVisibility(View.GONE);

            view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No lower bound check here; the left arrow is hidden on the first page by
                    // updateIndex.
                    mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                    updateIndex(view);
                }
            });
            view.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                    updateIndex(view);
                }
            });

            return view;
        }

        /**
         * Example: with 5 pages and current item 0 the text is "1/5", left hidden, right shown; on
         * item 4 it is "5/5" with right hidden; with a single page both arrows are hidden.
         */
        private void updateIndex(View view) {
            TextView pagerIndex = (TextView) view.findViewById(R.id.pageIndex);

            pagerIndex.setText((mPager.getCurrentItem() + 1) + "/" + mAdapter.getCount());

            if (mPager.getCurrentItem() == 0) {
                view.findViewById(R.id.left).setVisibility(View.INVISIBLE);
            } else {
                view.findViewById(R.id.left).setVisibility(View.VISIBLE);
            }

            if (mPager.getCurrentItem() == mAdapter.getCount() - 1) {
                view.findViewById(R.id.right).setVisibility(View.INVISIBLE);
            } else {
                view.findViewById(R.id.right).setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Detail screen for one hotel, loaded from the "id" argument, with booking link, thumbnails,
     * amenities and a favourite toggle.
     */
    public static class DetailsFragment extends Fragment {

        Hotels hotel;
        HotelsService hotelsService;
        private FavMgr favMgr;

        /**
         * Use this factory so the "id" argument that onCreateView reads is always present.
         */
        public static Fragment instance(long hotelId) {
            Fragment f = new DetailsFragment();
            Bundle args = new Bundle();
            args.putLong("id", hotelId);
            f.setArguments(args);

            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Both services exist before onCreateView runs, which uses hotelsService to load the
            // hotel.
            favMgr = new FavMgr(getActivity()) ;
            hotelsService = new HotelsService(getActivity());

            setHasOptionsMenu(true);
        }

        @Override
        public void onStart() {
            super.onStart();
            FragmentActivity activity = getActivity();
            ((ActionBarActivity) activity).invalidateOptionsMenu();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.hotel_detail, container, false);

            hotel = hotelsService.getHotel(getArguments().getLong("id"));

            updateRowView(view, hotel, hotelsService, getActivity());
            view.findViewById(R.id.fav).setVisibility(View.GONE);

            view.findViewById(R.id.book).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link comes from getHotelUrl, which takes no hotel argument; ACTION_VIEW
                    // opens it in whatever app handles the URI.
                    String url = hotelsService.getHotelUrl();

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });

            TextView desc = (TextView) view.findViewById(R.id.expandable_text);
            desc.setText(hotel.getDescription());

            updatePics(inflater, container, view);
            updateAmenities(inflater, container, view);

            return view;
        }

        private void updateAmenities(LayoutInflater inflater, ViewGroup container, View view) {
            // Rows go into the expandable_contents group inside the amenities section.
            ViewGroup amenities = (ViewGroup) view.findViewById(R.id.amenities).findViewById(R.id.expandable_contents);

            for (Amenity a : hotel.getAmenities()) {
                View row = inflater.inflate(R.layout.amenity_row, container, false);

                ImageView icon = (ImageView) row.findViewById(R.id.icon);
                TextView descr = (TextView) row.findViewById(R.id.desc);
                descr.setText(a.getDescription());
                // The drawable name is built from the lowercased amenity id, so an id "Pool" would
                // look up ico_amenity_pool; getIdentifier returns 0 when none exists, which picks
                // the unknown icon.
                int res = getResources().getIdentifier("ico_amenity_" + a.getId().toLowerCase(), "drawable", getActivity().getPackageName());

                if (res > 0) {
                    icon.setImageResource(res);
                } else {
                    icon.setImageResource(R.drawable.ico_amenity_unknown);
                }

                amenities.addView(row);
            }
        }

        // Adds thumbnails pic0, pic1, ... until the first missing picture
        private void updatePics(LayoutInflater inflater, ViewGroup container, View view) {
            ViewGroup pics = (ViewGroup) view.findViewById(R.id.pics);
            Bitmap pic = hotelsService.readPic(hotel, "pic0");
            int i = 1;

            while (pic != null) {
                View picFrame = inflater.inflate(R.layout.hotel_thumb, container, false);
                ImageView imgView = (ImageView) picFrame.findViewById(R.id.pic);

                // i runs one ahead of the picture just read, so the first thumbnail (pic0)
                // captures picIndex 0 for its click.
                final int picIndex = i - 1;
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentTransaction tx = getFragmentManager().beginTransaction();
                        Fragment f = new PicsPager();
                        Bundle args = new Bundle();
                        args.putLong("id", hotel.getId());
                        args.putInt("picIndex", picIndex);

                        f.setArguments(args);
                        tx.replace(R.id.realtabcontent, f);
                        tx.addToBackStack(null);
                        tx.commit();
                    }
                });

                pics.addView(picFrame);
                imgView.setImageBitmap(pic);

                // Reading stops at the first missing name: with pic0, pic1 and pic3 present, pic3
                // is never shown.
                pic = hotelsService.readPic(hotel, "pic" + i);
                ++i;
            }
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            updateFavMenu(menu);
            super.onPrepareOptionsMenu(menu);
        }

        private void updateFavMenu(Menu menu) {
            // Requires the menu to contain cmFav; the icon is left as inflated while favMgr or
            // hotel is still null.
            MenuItem item = menu.findItem(R.id.cmFav);
            if( favMgr != null){ 
            if (hotel != null) {
                if (favMgr.isFav(hotel)) {
                    item.setIcon(R.drawable.ico_fav_on);
                } else {
                    item.setIcon(R.drawable.ico_fav);
                }
            }}
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            menu.clear();

            inflater.inflate(R.menu.hotel_details_menu, menu);
            updateFavMenu(menu);
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == R.id.cmMap) {
                onMapMode();
            } else if (item.getItemId() == R.id.cmFav) {
                onFav();
            }
            return super.onOptionsItemSelected(item);
        }


        private void onFav() {
            // Invalidating the menu makes onPrepareOptionsMenu run again, so the favourite icon
            // flips to the new state.
            favMgr.toggleFav(hotel);
            FragmentActivity activity = getActivity();
            ((ActionBarActivity) activity).invalidateOptionsMenu();
        }

        /**
         * Passes only this hotel's id; unlike the list's map mode, no filter criteria are sent.
         */
        private void onMapMode() {
            FragmentTransaction tx = getFragmentManager().beginTransaction();

            Fragment f = new OfflineMapViewHotels();
            Bundle args = new Bundle();

            tx.replace(R.id.realtabcontent, f);
            args.putLong("hotelId", hotel.getId());
            f.setArguments(args);
            tx.addToBackStack(null);
            tx.commit();
        }
    }
}
