/*
 * Hosts the main beam-diagram screen: it wires the buttons that build a beam, add loads, run the
 * calculation and open the file, section, calculator and settings screens, and it formats the
 * resulting loads, support reactions and maximum moment as HTML text. Views and flags are kept in
 * static fields so that dialogs and other screens can call the static update methods
 * (updateBeamLength, updateInfoText, clearInfoText, setVisibility, setShowBDM) to refresh this
 * screen. Those methods dereference views that onCreate looks up, so onCreate must have run before
 * any of them is called. The beam data itself is read from the static lists and counters in
 * BaseClass and TinhToan.
 */
package vn.edu.lordevia.com.bieudonoiluc;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import vn.edu.lordevia.com.bieudonoiluc.calculator.CalculatorActivity;
import vn.edu.lordevia.com.bieudonoiluc.dactrunghinhhoc.DacTrungHinhHoc;
import vn.edu.lordevia.com.bieudonoiluc.dialogthemtaitrong.ThemLucDialog;
import vn.edu.lordevia.com.bieudonoiluc.dilogtaosodo.ThemLienKetDialog;
import vn.edu.lordevia.com.bieudonoiluc.savedata.ActivityLoadData;
import vn.edu.lordevia.com.bieudonoiluc.savedata.ActivitySaveData;
import vn.edu.lordevia.com.bieudonoiluc.savedata.LuuDuLieu;
import vn.edu.lordevia.com.bieudonoiluc.setting.SettingActivity;
import vn.edu.lordevia.com.bieudonoiluc.types.GoiDo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucPhanBo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucTapTrung;
import vn.edu.lordevia.com.bieudonoiluc.types.Moment;
import vn.edu.lordevia.com.bieudonoiluc.views.BaseClassModel;
import vn.edu.lordevia.com.bieudonoiluc.views.ComponentView;
import vn.edu.lordevia.com.bieudonoiluc.views.MxView;
import vn.edu.lordevia.com.bieudonoiluc.views.QyView;

public class MainActivity extends AppCompatActivity {
    /**
     * Set to true only by the run button; setVisibility reads it to decide whether the result
     * widgets, the calculator button and the font controls are shown. It is static, so it keeps
     * its value for as long as the class stays loaded, and other classes reset it through
     * setDaVeBieuDo.
     */
    private static boolean daVeBieuDo = false;
    /**
     * Font size read by the diagram views. It starts at 9 and the seek bar recomputes it from
     * bienDoChu.
     */
    public static float coChu = 9;
    /**
     * Largest step, in whole units, that the seek bar can move coChu away from 9.
     */
    public static int bienDoChu = 6;
    /**
     * Static so that other classes can reach the beam drawing; it is assigned in onCreate and is
     * null before that.
     */
    public static ComponentView componetView;
    /**
     * Assigned in onCreate to the app's internal files directory.
     */
    public static File saveFolder;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * The "QuangCao" preferences; onCreate reads the "DaXoaQuangCao" flag from them once.
     */
    private SharedPreferences spfAds;
    private SharedPreferences.Editor editorAds;
    /**
     * Cached flag. When true, the banner is hidden and neither ad is loaded or shown.
     */
    private boolean adsHided;

    BillingProcessor bp;

    /**
     * The "SoLan" preferences file, which stores the remaining count of free new diagrams under
     * "SoLanConLai".
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Remaining free new diagrams. It is read with a default of 10 and read again each time the
     * file menu opens.
     */
    private int soLanConLai=0;
    public static MxView mxView;

    private static ImageView btn_cal;
    private static ImageView btnThemLuc;
    private static Button btnFlip;
    private ImageView btnDacTrung;
    private static Button btnHideQy;
    private static Button btnViewSolution;
    private static ImageView btn_run;
    private ImageView btnNewBeam;
    private static TextView tvShowBDM;
    private static Button btnBuyBDM;
    private static TextView tv_name;
    private static SeekBar seekBar;
    private static TextView tv_chieudai;
    private static TextView tv_info;
    private static TextView tv_p;
    private static TextView tv_q;
    private static TextView tv_m;
    private static TextView tv_reaction;
    private static TextView tv_reaction_suyra;
    private static TextView tv_reaction_result;
    private static TextView tv_fontSize;
    private static TextView tv_solution;
    private static TextView tv_mmax;
    private static TextView tv_time;
    public static QyView qyView;

    /**
     * Set to this activity in onCreate. getRstring and the dialogs depend on it, so it must be
     * assigned before either is used.
     */
    public static Context context;

    public static boolean isDaVeBieuDo() {
        return daVeBieuDo;
    }

    public static void setDaVeBieuDo(boolean daVeBieuDo) {
        MainActivity.daVeBieuDo = daVeBieuDo;
    }

    /**
     * Looks up a string resource through the static context. It fails if called before onCreate
     * has assigned that context.
     */
    public static String getRstring(int id){
        return context.getString(id);
    }

    /**
     * Copies the scheme name and beam length from BaseClass into the header views. The length is
     * shown as "<label>: l = <value> m".
     */
    public static void updateBeamLength(){
        String chieuDaiCuaDam = getRstring(R.string.chieudaicuadam);
        tv_name.setText(BaseClass.schemName);
        tv_chieudai.setText(chieuDaiCuaDam+": l = "+ BaseClass.chieudaidam+" m");
    }

    /**
     * Builds three HTML lines listing the point loads, distributed loads and moments, each
     * numbered from 0 as a subscript. It then fills the equilibrium sums and support reactions
     * from TinhToan.
     */
    public static void updateInfoText() {
        String sltt= "";
        String slpb="";
        String smm="";
        if(!BaseClass.lucTapTrungi.isEmpty()){
            int i=0;
            for (LucTapTrung lt:BaseClass.lucTapTrungi) {
                // Math.abs drops the sign, so a load of -20 is listed as "20 kN". Every entry,
                // including the last, ends with ", ".
                sltt +=("P<sub><small>"+String.valueOf(i)+"</small></sub> = "+Math.abs(lt.getVal()) +" kN, ");
                i++;
            }
        }
        if(!BaseClass.lucPhanBoi.isEmpty()){
            int i=0;
            for (LucPhanBo lt:BaseClass.lucPhanBoi) {
                slpb +=("q<sub><small>"+String.valueOf(i)+"</small></sub> = "+Math.abs(lt.getVal()) +" kN/m, ");
                i++;
            }
        }

        if(!BaseClass.momenti.isEmpty()){
            int i=0;
            for (Moment lt:BaseClass.momenti) {
                smm +=("M <sub><small>"+String.valueOf(i)+"</small></sub> = "+ Math.abs(lt.getVal())+" kNm, ");
                i++;
            }
        }

        String cacTaiTrong = getRstring(R.string.cactaitrong);
        tv_info.setText( cacTaiTrong+":");
        // Html.fromHtml turns the <sub><small> tags into real subscript spans, which is why the
        // text is set as SPANNABLE.
        tv_p.setText(Html.fromHtml("{P}: "+sltt),TextView.BufferType.SPANNABLE);
        tv_q.setText(Html.fromHtml("{q}: "+slpb),TextView.BufferType.SPANNABLE);
        tv_m.setText(Html.fromHtml("{M}: "+smm), TextView.BufferType.SPANNABLE);


        // Each sum is passed through floatValue into a BigDecimal and rounded half-up to two
        // places, so 3.456 is shown as 3.46.
        BigDecimal xicmaY = new BigDecimal(TinhToan.tinhTongHinhChieu().floatValue());
        xicmaY=xicmaY.setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal xicmaM = new BigDecimal(TinhToan.tinhTongMoment().floatValue());
        xicmaM = xicmaM.setScale(2,BigDecimal.ROUND_HALF_UP);
        // kiểm tra xem có ngàm hay không....
        BigDecimal R1 = TinhToan.getR1();
        R1=R1.setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal R2 = TinhToan.getR2();
        R2=R2.setScale(2,BigDecimal.ROUND_HALF_UP);
        // When getNgam is false, R2 is labelled R_A and R1 is labelled R_B. Otherwise the same two
        // values are shown as one force R (R1) and a moment M (R2).
        if(!TinhToan.getNgam(BaseClass.goiDoi)) {
            String xicmaPy = "\u2211 Py = "+xicmaY+"<br>\u2211 M<sub><small>(A) </small></sub>= "+xicmaM+"<br/>";
            tv_reaction.setText(Html.fromHtml(xicmaPy),TextView.BufferType.SPANNABLE);
            String phanLuc= "R<sub><small> A</small></sub> = "+R2.toString()+"  kN<br> R<sub><small> B </small></sub> = "+R1.toString()+" kN <br/>";
            tv_reaction_result.setText(Html.fromHtml(phanLuc), TextView.BufferType.SPANNABLE);
        }else {
            String xicMa = "\u2211 P <sub><small>y </small></sub>= "+xicmaY+"<br>\u2211 M<sub><small>(A)</small></sub> = "+xicmaM+"<br/>";
            tv_reaction.setText(Html.fromHtml(xicMa), TextView.BufferType.SPANNABLE);
            String result = "R = "+ R1.toString()+" kN<br>M = "+R2.toString()+" kNm <br/>";
            tv_reaction_result.setText(Html.fromHtml(result), TextView.BufferType.SPANNABLE);

        }

    }

    /**
     * Shows the largest absolute bending moment reported by mxView, rounded half-up to three
     * places (1.23456 becomes 1.235).
     */
    private static void updateMxMax(){
        BigDecimal bd = new BigDecimal(mxView.getMxMax()).setScale(3,BigDecimal.ROUND_HALF_UP);
        String mMax = "|Mx|<sub><small> max </small></sub>= "+bd.toString()+" kNm";
        tv_mmax.setText(Html.fromHtml(mMax),TextView.BufferType.SPANNABLE);
    }

    /**
     * Blanks the text of the info and result views without changing their visibility. tv_name is
     * not cleared.
     */
    public static void clearInfoText() {
        tv_chieudai.setText("");
        tv_info.setText("");
        tv_p.setText("");
        tv_q.setText("");
        tv_m.setText("");
        tv_reaction.setText("");
        tv_solution.setText("");
        tv_mmax.setText("");
    }


    /**
     * Recomputes which controls are usable or visible from the current BaseClass lists, soBacTuDo
     * and daVeBieuDo. Alpha 0.1 only dims a button and leaves it clickable, so the add-load click
     * handler repeats its own soBacTuDo check.
     */
    public static void setVisibility(){
        // Button Them luc
        if(BaseClass.soBacTuDo != 0){
            btnThemLuc.setAlpha(0.1f);
        }else {
            btnThemLuc.setAlpha(1f);
            componetView.veTenGoiDo();
        }

        // The run button is dimmed while all three load lists are empty.
        if(BaseClass.lucTapTrungi.isEmpty()&&BaseClass.lucPhanBoi.isEmpty()&&BaseClass.momenti.isEmpty()){
            btn_run.setAlpha(0.1f);
        }else {
            btn_run.setAlpha(1f);
        }

        if(BaseClass.lucTapTrungi.isEmpty()&&BaseClass.lucPhanBoi.isEmpty()&&BaseClass.momenti.isEmpty()){
            tv_info.setVisibility(View.GONE);
        }else {
            tv_info.setVisibility(View.VISIBLE);
        }

        // Each load line is hidden on its own when its list is empty, so only the load types
        // present take up space.
        if (BaseClass.lucTapTrungi.isEmpty()){
            tv_p.setVisibility(View.GONE);
        }else {
            tv_p.setVisibility(View.VISIBLE);
        }

        if(BaseClass.lucPhanBoi.isEmpty()){
            tv_q.setVisibility(View.GONE);
        }else {
            tv_q.setVisibility(View.VISIBLE);
        }

        if(BaseClass.momenti.isEmpty()){
            tv_m.setVisibility(View.GONE);
        }else {
            tv_m.setVisibility(View.VISIBLE);
        }

        // Until a diagram has been drawn, the calculator button is dimmed and every result and
        // diagram control is hidden. The run button later shows them by setting daVeBieuDo and
        // calling this method again.
        if(!daVeBieuDo){
            btn_cal.setAlpha(0.1f);
            tv_mmax.setVisibility(View.GONE);
            tv_reaction.setVisibility(View.GONE);
            tv_reaction_suyra.setVisibility(View.GONE);
            tv_reaction_result.setVisibility(View.GONE);
            btnViewSolution.setVisibility(View.GONE);
            tv_fontSize.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            btnFlip.setVisibility(View.GONE);
            btnHideQy.setVisibility(View.GONE);

        }else {
            btn_cal.setAlpha(1f);
            tv_mmax.setVisibility(View.VISIBLE);
            tv_reaction.setVisibility(View.VISIBLE);
            tv_reaction_suyra.setVisibility(View.VISIBLE);
            tv_reaction_result.setVisibility(View.VISIBLE);
            btnViewSolution.setVisibility(View.VISIBLE);
            tv_fontSize.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            btnFlip.setVisibility(View.VISIBLE);
            btnHideQy.setVisibility(View.VISIBLE);

        }
        // The solution text is hidden in both states.
        tv_solution.setVisibility(View.GONE);



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in a fixed order: context and saveFolder first, then ads and the sample files,
        // and then the views are looked up and their listeners attached. The two diagram views are
        // hidden last, until the run button shows them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context=this;
        // saveFolder is assigned before createSample runs further down.
        saveFolder = new File(context.getFilesDir().getAbsolutePath());

        ActionBar actionBar= getSupportActionBar();
        // Replaces the default title with the custom_actionbar layout. getSupportActionBar must
        // not return null for these calls to work.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(R.layout.custom_actionbar);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#022507")));


        spfAds = getSharedPreferences("QuangCao",MODE_PRIVATE);
        editorAds = spfAds.edit();
        // Defaults to false, so ads are requested until the flag has been stored as true.
        adsHided = spfAds.getBoolean("DaXoaQuangCao",false);

        // Writes the sample files if no saved file exists yet.
        createSample();
        mAdView = findViewById(R.id.adView);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The same AdRequest is used for both the banner and the interstitial. When ads are
        // hidden, the interstitial is created but never loaded, so isLoaded stays false in the run
        // handler.
        if(!adsHided){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
            mInterstitialAd.loadAd(adRequest);
        }else{

            mAdView.setVisibility(View.GONE);
        }


        componetView = findViewById(R.id.componentView);


        // get preference số bản đồ miễn phí còn lại
        sharedPreferences = getSharedPreferences("SoLan",MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Defaults to 10 when nothing has been stored yet. setShowBDM then colours the badge.
        soLanConLai = sharedPreferences.getInt("SoLanConLai",10);
        tvShowBDM = (TextView)findViewById(R.id.tv_show_bdm);
        setShowBDM(soLanConLai);

        //btn Muaban pro from market
        final ConnectivityManager conMngr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        btnBuyBDM = (Button) findViewById(R.id.btn_buy_bdm);


        btnBuyBDM.setText(getRstring(R.string.buy_bdm));
        // Checks connectivity first: a null NetworkInfo or a disconnected one only shows a toast.
        // With a connection, it offers a dialog that opens the store listing.
        btnBuyBDM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkInfo nwi = conMngr.getActiveNetworkInfo();
                if (nwi == null || !nwi.isConnected()) {
                    Toast.makeText(getApplicationContext(), "No network connection, please check again", Toast.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder al = new AlertDialog.Builder(context);
                    al.setMessage("");
                    al.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    al.setPositiveButton(MainActivity.getRstring(R.string.muabanpro),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Tries the market: scheme first. If no installed app handles it,
                                // ActivityNotFoundException is caught and the http store page is
                                // opened instead.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fullapp")));
                            }catch (ActivityNotFoundException e){
                                context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.example.fullapp")));
                            }
                            dialog.dismiss();
                        }
                    });
                    al.show();

                }
            }

        });



        tv_time = findViewById(R.id.tv_time);

        tv_name = findViewById(R.id.tv_scheme_name);
        // ORs in the underline flag so the existing paint flags are kept.
        tv_name.setPaintFlags(tv_name.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        tv_chieudai = findViewById(R.id.tv_chieudaidam);
        tv_info = findViewById(R.id.tv_ifo);
        tv_p = findViewById(R.id.tv_p);
        tv_q = findViewById(R.id.tv_q);
        tv_m = findViewById(R.id.tv_m);
        tv_reaction = findViewById(R.id.tv_reaction);
        tv_reaction_suyra = findViewById(R.id.tv_reaction_suyra);
        // These result and font controls start hidden; setVisibility shows them once a diagram
        // exists.
        tv_reaction_suyra.setVisibility(View.GONE);
        tv_reaction_result = findViewById(R.id.tv_reaction_result);
        tv_fontSize = findViewById(R.id.tv_fontsize);
        tv_fontSize.setVisibility(View.GONE);
        seekBar = findViewById(R.id.seekBar_fontsize);
        seekBar.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer arithmetic: progress 100 gives 6*50/100 = 3, so the size is 12; progress
                // 0 gives -3, so 6; progress 60 gives 60/100 = 0, so it stays 9. The int result is
                // widened to the float field.
                coChu = 9+ (bienDoChu*(seekBar.getProgress()-50))/100;
                // Both diagrams are rebuilt and redrawn so the new font size takes effect at once.
                qyView.updateView();
                qyView.invalidate();
                mxView.updateView();
                mxView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btnFlip = findViewById(R.id.btn_flip);
        btnFlip.setVisibility(View.GONE);
        btnFlip.setText(R.string.flie_flip);
        btnFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles mxView's flip flag and then rebuilds and redraws it, whichever way the
                // flag went.
                boolean flip = mxView.getFlip();
                if(!flip) {
                    mxView.setFlip(true);
                    mxView.updateView();
                    mxView.invalidate();
                }else {
                    mxView.setFlip(false);
                    mxView.updateView();
                    mxView.invalidate();
                }
            }
        });

        btnHideQy = findViewById(R.id.btn_hide_qy);
        btnHideQy.setText(R.string.hide_qy);
        btnHideQy.setVisibility(View.GONE);
        btnHideQy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QyView keeps its own hidden flag, and this button toggles both that flag and the
                // real visibility, so the two stay in step. The run button makes the view visible
                // again and resets this label and the flag.
                boolean hided = qyView.getHided();
                if(!hided) {
                    qyView.setHided(true);
                    btnHideQy.setText(R.string.show_qy);
                    qyView.setVisibility(View.GONE);
                }else {
                    qyView.setHided(false);
                    btnHideQy.setText(R.string.hide_qy);
                    qyView.setVisibility(View.VISIBLE);
                    qyView.invalidate();
                }
            }
        });
        tv_solution = findViewById(R.id.tv_solution);
        tv_mmax = findViewById(R.id.tv_mmax);

        btnViewSolution = findViewById(R.id.btn_viewsolution);
        btnViewSolution.setVisibility(View.GONE);
        // The solution button does not show a solution. It opens a dialog with a message and a
        // button that opens the store listing.
        btnViewSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(R.string.chico_banpro));
                builder.setMessage(getResources().getString(R.string.chico_banpro_loinhan));
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(getResources().getString(R.string.muabanpro), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the other store dialogs, this one dismisses inside both the try
                        // and the catch. If the fallback launch also throws, the dialog stays
                        // open.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fullapp")));
                            dialog.dismiss();
                        }catch (ActivityNotFoundException e){
                            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.example.fullapp")));
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });



        btnNewBeam = findViewById(R.id.btn_file);

        // Builds the file popup menu on each tap, so the "new" item title shows the free count
        // read fresh from preferences, for example "<new>   (10)".
        btnNewBeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soLanConLai = sharedPreferences.getInt("SoLanConLai",10);

                PopupMenu popupMenu = new PopupMenu(MainActivity.this,btnNewBeam);
                popupMenu.getMenuInflater().inflate(R.menu.menu_file,popupMenu.getMenu());
                MenuItem item = popupMenu.getMenu().findItem(R.id.new_file);
                item.setTitle(MainActivity.getRstring(R.string.file_new)+"   ("+soLanConLai+")");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.new_file:
                                // A new diagram dialog opens only while at least one free diagram
                                // remains. At 0 or below, a dialog offers the store listing
                                // instead. The count is not decremented here.
                                if(soLanConLai > 0){
                                    ThemLienKetDialog tlk = new ThemLienKetDialog(context);
                                    tlk.show();
                                }else {
                                    AlertDialog.Builder al = new AlertDialog.Builder(context);
                                    al.setMessage(context.getResources().getString(R.string.dahethan));
                                    al.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    al.setPositiveButton(getRstring(R.string.muabanpro),new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fullapp")));
                                            }catch (ActivityNotFoundException e){
                                                context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.example.fullapp")));
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    al.show();
                                }
                                break;
                            case R.id.open_file:
                                // load schemName
                                if(!LuuDuLieu.getListFile().isEmpty()){
                                    Intent loadData = new Intent(MainActivity.this, ActivityLoadData.class);
                                    startActivity(loadData);
                                }else{
                                    Toast.makeText(getBaseContext(),"Nothing to open",Toast.LENGTH_SHORT).show();
                                }


                                break;
                            case R.id.save_file:
                                //save schemName
                                if(BaseClass.lucTapTrungi.isEmpty() && BaseClass.lucPhanBoi.isEmpty() && BaseClass.momenti.isEmpty() ) {
                                    Toast.makeText(getApplicationContext(),getRstring(R.string.save_toast_nothing),Toast.LENGTH_SHORT).show();
                                }else{
                                    Intent saveData = new Intent(MainActivity.this, ActivitySaveData.class);
                                    startActivity(saveData);
                                }

                                break;
                            case R.id.setting_file:
                                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                                break;
                            // This item opens the store listing and does not close the activity.
                            // It is the last case, so it needs no break.
                            case R.id.exit_file:
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fullapp")));
                                }catch (ActivityNotFoundException e){
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.example.fullapp")));
                                }
                        }
                        // Returning true marks every menu click as handled.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        btnDacTrung = findViewById(R.id.btn_section);
        btnDacTrung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,DacTrungHinhHoc.class));
            }
        });

        btnThemLuc = findViewById(R.id.btn_add_load);
        btnThemLuc.setAlpha(0.1f);
        // Adding loads is refused with a toast while soBacTuDo is non-zero, whatever the button's
        // alpha.
        btnThemLuc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BaseClass.soBacTuDo != 0){
                    Toast.makeText(MainActivity.this.getBaseContext(),"Bạn chưa hoàn thành sơ đồ",Toast.LENGTH_LONG).show();
                }else{
                    ThemLucDialog tl = new ThemLucDialog(context);
                    tl.show();
                }
            }
        });



        btn_run = findViewById(R.id.btn_run);
        btn_run.setAlpha(0.1f);
        // Computes and shows the diagrams for the current beam. It splits the distributed loads,
        // redraws the beam with its support names, optionally shows an interstitial ad, rebuilds
        // both diagrams and prints the maximum moment.
        btn_run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chia lực phân bố
                BaseClass.chiaLucPhanBo();
                componetView.updateView();
                componetView.veTenGoiDo();
                // Showing qyView again below resets the label and QyView's hidden flag to match,
                // even if it had been hidden before.
                btnHideQy.setText(R.string.hide_qy);
                qyView.setHided(false);
                // The interstitial is shown only if it has finished loading and ads are not
                // hidden. A run made before loading finishes shows no ad.
                if(mInterstitialAd.isLoaded() && !adsHided){
                    mInterstitialAd.show();
                }

                qyView.setVisibility(View.VISIBLE);
                qyView.updateView();
                mxView.setVisibility(View.VISIBLE);
                mxView.updateView();

                // Runs after mxView.updateView, so it reports the maximum for the diagram just
                // built.
                updateMxMax();


                // The flag is set before setVisibility, so that call reveals the result text, the
                // solution and font controls, and the flip and hide buttons.
                daVeBieuDo= true;
                setVisibility();


            }
        });

        btn_cal = findViewById(R.id.btn_calculator);
        btn_cal.setAlpha(0.1f);
        btn_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,CalculatorActivity.class));

            }
        });


        // Both diagrams start hidden. The seek bar, flip and hide listeners above use them, but
        // those controls stay hidden until the run button has shown the diagrams.
        qyView = findViewById(R.id.qyView);
        qyView.setVisibility(View.GONE);
        mxView= findViewById(R.id.mx_view);
        mxView.setVisibility(View.GONE);
    }

    /**
     * Shows the free count in one of three colours: above 2 as "+n"; 1 or 2 as "+n" in a second
     * colour; 0 or below as the bare number in a third colour. Examples: 10 gives "+10", 2 gives
     * "+2", 0 gives "0".
     */
    public static void setShowBDM(int soLanConLai) {
        if(soLanConLai >2 ) {
            tvShowBDM.setText("+" + soLanConLai);
            tvShowBDM.setTextColor(Color.parseColor("#51ff00"));
        }else if(soLanConLai > 0 && soLanConLai <= 2){
            tvShowBDM.setText("+" + soLanConLai);
            tvShowBDM.setTextColor(Color.parseColor("#ffdf00"));
        }else {
            tvShowBDM.setText(""+ soLanConLai);
            tvShowBDM.setTextColor(Color.parseColor("#ff1100"));

        }
    }


    @Override
    public void onBackPressed() {
        android.support.v7.app.AlertDialog.Builder al = new android.support.v7.app.AlertDialog.Builder(this);
        al.setMessage(R.string.thoat_ungdung_cauhoi);
        al.setPositiveButton(R.string.thoat_ungdung_co, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
            }
        });
        al.setNegativeButton(R.string.thoat_ungdung_khong, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        al.show();
    }


    /**
     * Seeds two example beams, but only when LuuDuLieu lists no saved file, so existing files are
     * never overwritten. Each sample is built as a BaseClassModel and saved under a fixed .bdm
     * name.
     */
    public void createSample(){
        // chỉ tạo các file mẫu khi chưa có file nào được lưu
        if(LuuDuLieu.getListFile().isEmpty()) {
            BaseClassModel sample1 = new BaseClassModel();
            // Sample 1 has a 6 m beam with supports "c" at 0 and "d" at 4, and soBacTuDo set to 0.
            // Its loads are LucTapTrung(6,-20), Moment(4,-30) and LucPhanBo(0,3,-20), values as
            // passed to the constructors.
            GoiDo gcd = new GoiDo("c",0);
            GoiDo gdd = new GoiDo("d",4);
            ArrayList<GoiDo> arrG1 = new ArrayList<>();
            arrG1.add(gcd);
            arrG1.add(gdd);

            ArrayList<LucTapTrung> arrLtt1 = new ArrayList<>();
            arrLtt1.add(new LucTapTrung(6,-20));

            ArrayList<Moment> arrMm1 = new ArrayList<>();
            arrMm1.add(new Moment(4,-30));

            ArrayList<LucPhanBo> arrLpb1 = new ArrayList<>();
            arrLpb1.add(new LucPhanBo(0,3,-20));
            sample1.setSchemName("sample1");
            sample1.setChieudaidam(6);
            sample1.setSoBacTuDo(0);
            sample1.setGoiDoi(arrG1);
            sample1.setLucTapTrungi(arrLtt1);
            sample1.setLucPhanBoi(arrLpb1);
            sample1.setMomenti(arrMm1);
            LuuDuLieu.luuFile(sample1,"sample1.bdm");

            BaseClassModel sample2 = new BaseClassModel();
            // Sample 2 has a 10 m beam with a single support "n" at 0. Its loads are
            // LucTapTrung(10,20), LucTapTrung(8,-15), Moment(6,40) and LucPhanBo(0,4,-25).
            GoiDo ngam = new GoiDo("n",0);
            ArrayList<GoiDo> arrG2 = new ArrayList<>(); arrG2.add(ngam);

            ArrayList<LucTapTrung> arrLtt2 = new ArrayList<>();
            arrLtt2.add(new LucTapTrung(10,20));
            arrLtt2.add(new LucTapTrung(8,-15));

            ArrayList<Moment> arrMm2 = new ArrayList<>();
            arrMm2.add(new Moment(6,40));

            ArrayList<LucPhanBo> arrLpb2 = new ArrayList<>();
            arrLpb2.add(new LucPhanBo(0,4,-25));
            sample2.setSchemName("sample2");
            sample2.setChieudaidam(10);
            sample2.setSoBacTuDo(0);
            sample2.setGoiDoi(arrG2);
            sample2.setLucTapTrungi(arrLtt2);
            sample2.setLucPhanBoi(arrLpb2);
            sample2.setMomenti(arrMm2);
            LuuDuLieu.luuFile(sample2,"sample2.bdm");
        }

    }
}
