/*
 * Shows a two-pane study screen: a subject list on the left that slides aside, and a
 * page-scrolling grid on the right with a row of area tabs above it. Network work is posted to one
 * static background handler: loadRunnable runs first for most subject types, and pageLoader
 * fetches grid pages for currentSubject. D-pad keys and horizontal drags move focus between the
 * panes by animating the absolute x of both layouts, and the tab row expands and collapses through
 * layout animations. Paging is throttled by loadStep against loadLimit and by whether the progress
 * bar is showing.
 */
package com.brivelia.study.activity;

import android.animation.Animator;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brivelia.dev.common.util.DimenUtils;
import com.brivelia.study.base.BaseActivity;
import com.brivelia.study.special.LinkItem;
import com.brivelia.study.ui.FocusManager;
import com.brivelia.study.ui.PageScrollGridView;
import com.brivelia.study.ui.PictureLoader;
import com.brivelia.vststudy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyDetailActivity extends BaseActivity {
    /**
     * Created once in the static initializer and shared by every instance, so all loaders of all
     * instances run one at a time on the same background thread.
     */
    static Handler workHandler;
    boolean navExpanded = false;
    /**
     * Once showGridPane clears this, focusList returns at once; nothing shown here sets it back to
     * true.
     */
    boolean leftPaneActive = true;
    int initialIndex = 0;
    /**
     * loadMore posts a page only while loadStep is below this; starting at 1, and with
     * selectSubject setting loadStep to 1, no extra page is posted unless this grows.
     */
    int loadLimit = 1;
    int loadStep = 0;
    // raw x of the last ACTION_DOWN
    private float downX;
    /**
     * Minimum horizontal drag in pixels, taken from ViewConfiguration in onCreate, before
     * dispatchTouchEvent switches panes.
     */
    private int touchSlop;
    // grid view helper object
    FocusManager gridHelper;
    // the main subject of current view
    LinkItem currentSubject;
    private View gridLayout;
    private View listLayout;
    private ListView subjectListView;
    private TextView listName;
    private View listIcon;
    TextView totalNum;
    View progressBar;
    TextView navigateFirst;
    ViewGroup navigateContainer;
    PageScrollGridView grid;
    TextView navigateDesc;
    ArrayAdapter gridAdapter;
    AnimationDrawable navAnimation;
    View selectedNav;

    private AbsListView.OnScrollListener scrollListener;
    List subjects = new ArrayList();
    List navSubjects = new ArrayList();

    List navIds = new ArrayList();
    String areaParam = "area=all"; // the param of get subjects by area
    Handler uiHandler = new DetailHandler(this);
    private Runnable loadRunnable = new TypeRequestTask(this);
    private Animator.AnimatorListener collapseListener=new DetailAnimatorListener(this);
    /**
     * Maps encodeKey(subject name) to a drawable id for the list header icon; filled in the static
     * initializer.
     */
    private static HashMap subjectIcons = new HashMap();
    
    Runnable pageLoader = new ListRequestTask(this);

    /**
     * Gives the list focus by sliding the grid right by the list width and the list back to x 0,
     * then makes the grid and first tab unfocusable so D-pad moves stay in the list.
     */
    private void focusList(){
        if (!leftPaneActive)
            return;
        subjectListView.setFocusable(true);
        subjectListView.requestFocus();
        slideTo(gridLayout, DimenUtils.scaleWidth(this,getResources()
                .getDimensionPixelSize(R.dimen.SubjectFrag_listView_width)));
        slideTo(listLayout, 0);
        // Calls the grid's selection listener directly to clear its highlight; this needs initGrid
        // to have set that listener.
        grid.getOnItemSelectedListener().onNothingSelected(null);
        grid.setFocusable(false);
        navigateFirst.setFocusable(false);
        
      
    }
    
    /**
     * Returns a grid item to its unselected look via its SubjectViewHolder tag. Only for
     * SubjectAdapter is the description hidden and descLayout reset with a zero-duration
     * translate, which replaces any running slide on it.
     */
    void resetItemView(View itemView) {
        ((SubjectViewHolder) itemView.getTag()).shadow
                .setVisibility(View.INVISIBLE);
        ((SubjectViewHolder) itemView.getTag()).descLayout
                .setBackgroundResource(R.color.black_70p);
        ((SubjectViewHolder) itemView.getTag()).playButton
                .setVisibility(View.GONE);
        if(gridAdapter instanceof SubjectAdapter)
        {
        ((SubjectViewHolder) itemView.getTag()).desc
                .setVisibility(View.GONE);
        View descLayout = ((SubjectViewHolder) itemView.getTag()).descLayout;
        descLayout.clearAnimation();
        TranslateAnimation anim = new TranslateAnimation(0,
                0, DimenUtils.scaleHeight(this,0), 0);
        anim.setDuration(0);
        descLayout.setAnimation(anim);
        anim.start();
        }
    }
    /**
     * Builds up to three extra tabs from navSubjects indices 1 to 3; index 0 is the existing first
     * tab. With 6 subjects, i runs 1, 2, 3, giving navIds four ids; with 1 subject no tab is
     * added. Each tab gets its id by looking up the name navigation_item_ids[i - 1], so that array
     * needs at least min(size, 4) - 1 entries.
     */
    final void buildNavigation() {
       
        String[] navigationIds = getResources().getStringArray(
                R.array.navigation_item_ids);
        navIds.clear();
        navIds.add(Integer.valueOf(R.id.subjectFrag_grid_navigate_first));
        for (int i = 1; i < Math.min(navSubjects.size(), 4); i++) {
            View navItem = LayoutInflater.from(this).inflate(
                    R.layout.item_subject_navigation_study, navigateContainer, false);
            navigateContainer.addView(navItem);
            navItem.setOnClickListener(new AreaTabClickListener(this));
            TextView clickableArea = (TextView) navItem
                    .findViewById(R.id.item_subjectFrag_grid_navigate);
            clickableArea.setText(((LinkItem) navSubjects.get(i)).getName());
            int viewId = getResources().getIdentifier(
                    navigationIds[i - 1], "id", getPackageName());
            navIds.add(Integer.valueOf(viewId));
            clickableArea.setId(viewId);
            // Pointing up-focus at itself keeps the UP key from leaving the tab row.
            clickableArea.setNextFocusUpId(viewId);
        }
        // The cast requires the first tab's background to be an AnimationDrawable.
        navAnimation = (AnimationDrawable) navigateFirst.getBackground();
        navAnimation.start();
        navigateFirst.setOnFocusChangeListener(new DetailFocusListener(this));
        navigateFirst.setOnClickListener(new DetailClickListener(this)); 
    }
   
    /**
     * Skipped while the progress bar is shown. Removing the pending pageLoader first means a burst
     * of calls, as from scrolling, yields one run 100 ms after the last call.
     */
    final void loadMore() {
        if (progressBar.getVisibility() != View.VISIBLE && loadStep < loadLimit) {
            loadStep++;
            workHandler.removeCallbacks(pageLoader);
            workHandler.postDelayed(pageLoader, 100);
        }

    }

    /**
     * Restarts paging at step 1 for the chosen subject; the 500 ms delay with removeCallbacks
     * means fast moves through the list load only the subject where the selection stops.
     */
    void selectSubject(int position) {
        loadStep = 1;
        currentSubject = (LinkItem) subjects.get(position);
        workHandler.removeCallbacks(pageLoader);
        workHandler.postDelayed(pageLoader, 500);
    }

    /**
     * Shows the grid at x 0 over 100 ms and slides the list to the list_width_rever offset; unlike
     * hideListPane it also clears leftPaneActive.
     */
    private void showGridPane() {
        leftPaneActive = false;
        grid.setFocusable(true);
        grid.requestFocus();
        slideTo(gridLayout, 0,100);
        slideTo(listLayout,
                DimenUtils.scaleWidth(this,
                        getResources().getDimensionPixelSize(
                                R.dimen.SubjectFrag_listView_width_rever)),0);
        subjectListView.setFocusable(false);
        
    }
    /**
     * Same layout move as showGridPane but over 300 ms, with collapseListener on the list
     * animation and leftPaneActive left as is.
     */
    private void hideListPane() {
        grid.setFocusable(true);
        grid.requestFocus();
        slideTo(gridLayout,0);
        slideTo(listLayout, DimenUtils.scaleWidth(this,
                        getResources().getDimensionPixelSize(R.dimen.SubjectFrag_listView_width_rever)),collapseListener,300);
        subjectListView.setFocusable(false);
    }

    /**
     * A drag past touchSlop switches panes on every later move of the same gesture: with slop 16,
     * down at 500 and a move to 480 gives 20 > 16, so hideListPane runs. The event still goes to
     * super, so children receive it too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	switch(ev.getAction()){
    	case MotionEvent.ACTION_DOWN:
    		downX=ev.getRawX();
    		break;
    	case MotionEvent.ACTION_MOVE:
    		if(downX-ev.getRawX()>touchSlop){
    			hideListPane();
    		}
    		if(ev.getRawX()-downX>touchSlop){
    				focusList();
    		}
    		break;
    	}
    	
        return super.dispatchTouchEvent(ev);
    }

   
    private void slideTo(View view, float posX) {
        slideTo(view, posX, null, 300);
    }
   private void slideTo(View view, float posX,int duration) {
        slideTo(view, posX, null, duration);
    }

    /**
     * view.animate() hands back the same animator for a view each time, and a listener set on it
     * stays until replaced; setting even a null listener here keeps collapseListener from firing
     * on later slides.
     */
    private void slideTo(final View view, float posX,
            Animator.AnimatorListener listener, int duration) {
        ViewPropertyAnimator vpa = view.animate();
        vpa.setListener(listener);
        // x sets an absolute position, not an offset, so repeated slides to the same value leave
        // the view where it is.
        vpa.x(posX);
        vpa.setDuration(duration);
        vpa.start();
    }

    

    /**
     * Turns each LinkItem into a one-key map under "name" for SimpleAdapter, bound to
     * item_subject_list_text; each call replaces the list's adapter and listeners.
     */
    void fillSubjectList(List list, int resourceId) {
        List maps = new ArrayList();
        for (LinkItem item : (List<LinkItem>) list) {
            HashMap map = new HashMap();
            map.put("name", item.getName());
            maps.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, maps,resourceId, new String[]{"name"},new int[] { R.id.item_subject_list_text });
        subjectListView.setAdapter(adapter);
        subjectListView.setOnItemSelectedListener(new DetailTabSelectedListener(this));
        subjectListView.setOnItemClickListener(new SubjectItemClickListener(this));

    }
    /**
     * Reveals the tab container with left_in played in reverse child order at a 0.4 delay, and
     * gives the first tab the expanded background; it stays selected only if it is the chosen tab.
     */
    final void expandNavigation() {
        navigateFirst.setText(R.string.subject_navigate_all);
        navExpanded = true;
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.left_in);
        LayoutAnimationController controller = new LayoutAnimationController(
                anim);
        controller.setDelay(0.4f);
        controller.setOrder(LayoutAnimationController.ORDER_REVERSE);
        navigateContainer.setLayoutAnimation(controller);
        navigateContainer.setLayoutAnimationListener(null);
        navigateContainer.startLayoutAnimation();
        navigateContainer.setVisibility(View.VISIBLE);
        navigateFirst
                .setBackgroundResource(R.drawable.bg_subject_expand_sel);
        navigateFirst.setPadding(0, 0, 0,
                DimenUtils.scaleWidth(this,5));
        if (selectedNav != navigateFirst) {
            navigateFirst.setSelected(false);
        }
    }
    /**
     * Copies the chosen tab's text onto the first tab, which requires selectedNav to be a
     * TextView. fillAfter keeps the children in their left_out end state, and what follows the
     * animation is left to DetailAnimationListener.
     */
    private void collapseNavigation() {
        navigateFirst.setFocusable(false);
        navigateFirst.setText(((TextView) selectedNav).getText());
        navigateFirst.setSelected(true);
        navExpanded = false;
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.left_out);
        anim.setFillAfter(true);
        LayoutAnimationController controller = new LayoutAnimationController(
                anim);
        controller.setDelay(0.05f);
        controller.setOrder(LayoutAnimationController.ORDER_REVERSE);
        navigateContainer.setLayoutAnimation(controller);
        anim.setAnimationListener(new DetailAnimationListener(this));
        navigateContainer.startLayoutAnimation();
    }

    /**
     * Runs after initHeader, which chooses gridAdapter and may already have shown the grid pane.
     */
    private void initGrid() {
        // The grid stays focusable when initHeader has already shown its pane (education).
        grid.setFocusable(!leftPaneActive);
        grid.setScrollByPage(true);
        grid.setDuration(400);
        gridHelper = new FocusManager();
        grid.setPageScrollGridViewHelper(gridHelper);
        grid.setAdapter(gridAdapter);
        scrollListener = new DetailScrollListener(this);
        grid.setOnScrollListener(scrollListener);
        grid.setOnItemClickListener(new DetailPlaylistClickListener(this));
        grid.setOnItemSelectedListener(new DetailItemSelectedListener(this));
    }

    /**
     * Reads the subject name from the "type" extra. The education type gets EducationAdapter,
     * three columns, the grid pane shown at once and a first page posted directly with loadStep at
     * 1; other types post loadRunnable instead. workHandler and grid must already exist.
     */
    private void initHeader() {
        listName = ((TextView) findViewById(R.id.subjectFrag_list_name));
        navigateFirst = ((TextView) findViewById(R.id.subjectFrag_grid_navigate_first));
        selectedNav = navigateFirst;
        selectedNav.setSelected(true);
        listIcon = findViewById(R.id.subjectFrag_list_icon);
        String subjectName = getIntent().getStringExtra("type");
        listName.setText(subjectName);
        gridAdapter=new SubjectAdapter(this,this);
        if(getResources().getString(R.string.subject_type_education).equals(subjectName)){
            gridAdapter=new EducationAdapter(this,this);
            grid.setNumColumns(3);
            showGridPane();
            loadStep++;
            workHandler.post(pageLoader);
        }else{
            workHandler.post(loadRunnable);
        }
        
        // Names with no entry in subjectIcons keep the icon's layout background.
        if(subjectIcons.containsKey(encodeKey(subjectName))){
            listIcon.setBackgroundResource((Integer)subjectIcons.get(encodeKey(subjectName)));
        }
    }
    
    /**
     * Percent-encodes the name and swaps each % for _, so "A B" becomes "A%20B" and then "A_20B",
     * while plain ASCII such as "TED" stays unchanged.
     */
    private static String encodeKey(String str){
        return Uri.encode(str).replaceAll("%", "_");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_subject_study);
        new PictureLoader(null, (ImageView)findViewById(R.id.detail_bg)).setSaveName("wallpaper.png")
        .setUrl("http://img.media.example/app/pic/photo/2.5/wallPaper/img/bg_study.jpg").load();
        ViewConfiguration configuration =ViewConfiguration.get(this);
        // Scaled to this display's density, so the drag threshold is in real pixels.
        touchSlop =configuration.getScaledTouchSlop();
        
        
        subjectListView = (ListView) findViewById(R.id.subjectFrag_list);
        gridLayout = findViewById(R.id.subjectFrag_gird_layout);
        gridLayout.setPadding(DimenUtils.scaleWidth(this,getResources().getDimensionPixelSize(R.dimen.SubjectFrag_grid_padding_left)), DimenUtils.scaleHeight(this,getResources().getDimensionPixelSize(R.dimen.SubjectFrag_grid_padding_top)), DimenUtils.scaleWidth(this,getResources().getDimensionPixelSize(R.dimen.SubjectFrag_grid_padding_right)), DimenUtils.scaleHeight(this,getResources().getDimensionPixelSize(R.dimen.SubjectFrag_grid_padding_bottom)));
        listLayout = findViewById(R.id.subjectFrag_list_layout);
        navigateContainer = (ViewGroup) findViewById(R.id.subjectFrag_grid_navigate);
        totalNum = (TextView) findViewById(R.id.subjectFrag_grid_total_num);
        progressBar = findViewById(R.id.subjectFrag_progressbar);
        grid = (PageScrollGridView) findViewById(R.id.subjectFrag_grid);
        grid.setPadding(0, 0, 0, DimenUtils.scaleHeight(this,5));
        navigateDesc = ((TextView) findViewById(R.id.subjectFrag_grid_navigate_desc));
        // The views above must be looked up before initHeader and initGrid, which use grid,
        // listLayout and gridLayout.
        initHeader();
        initGrid();
    }

  
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("big", "keyCode " + keyCode + "--" + event);
        // UP reaches the tab row only when there is more than one nav subject. DOWN while expanded
        // collapses the tabs and sends focus to the grid if it has items, otherwise to the list.
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
            if (navSubjects.size() > 1) {
                grid.getOnItemSelectedListener().onNothingSelected(null);
                navigateFirst.setFocusable(true);
                navigateFirst.requestFocus();
            }
            break;
            
        case KeyEvent.KEYCODE_DPAD_DOWN:
            if (navExpanded) {
                collapseNavigation();
                if(gridAdapter.getCount()>0){
                    hideListPane();
                }else{
                    focusList();
                }
            }
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            if (!navExpanded) {
                hideListPane();
                // Consuming RIGHT keeps the default focus search from moving focus after
                // hideListPane has set it.
                return true;
            }
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            if (!navExpanded) {
                focusList();
            }
            break;
        }

        return super.onKeyDown(keyCode, event);
    }
    
   
    static{
        // The thread is started when the class loads, before any instance can post to workHandler.
        HandlerThread workThread = new HandlerThread("study_subject");
        workThread.start();
        workHandler=new Handler(workThread.getLooper());  
        
        // keys are subject names in the form produced by encodeKey
        subjectIcons.put("_E7_A7_91_E7_9B_AE", R.drawable.ic_subject_list_name);
        subjectIcons.put("_E9_82_A2_E5_B8_85_E6_95_99_E8_82_B2", R.drawable.ic_cl_xingshuai);
        subjectIcons.put("_E5_9B_BD_E9_99_85_E5_90_8D_E6_A0_A1", R.drawable.ic_cl_guoji);
        subjectIcons.put("_E4_B8_AD_E5_9B_BD_E5_A4_A7_E5_AD_A6", R.drawable.ic_cl_guonei);
        subjectIcons.put("TED", R.drawable.ic_cl_ted);
        subjectIcons.put("_E5_8F_AF_E6_B1_97_E5_AD_A6_E9_99_A2", R.drawable.ic_cl_kehan);
        subjectIcons.put("_E5_A4_96_E8_AF_AD_E5_AD_A6_E4_B9_A0", R.drawable.ic_cl_yingyu);
        subjectIcons.put("_E8_81_8C_E4_B8_9A_E6_95_99_E8_82_B2", R.drawable.ic_cl_zhiye);
        subjectIcons.put("_E6_98_8E_E6_98_9F_E6_95_99_E6_8E_88", R.drawable.ic_cl_mingxing);
        subjectIcons.put("_E5_AE_9E_E7_94_A8_E6_95_99_E7_A8_8B", R.drawable.ic_cl_shiyong);
    }

   
    
}
