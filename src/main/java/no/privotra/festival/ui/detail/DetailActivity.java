/*
 * Shows one news item, one program event, raw HTML or a web page in a WebView, chosen by which
 * extra the launching Intent carries. The static builders write those extras, and onCreate injects
 * the providers, wires the WebView and then dispatches on the extras in a fixed order. News and
 * event data arrive through SubscriptionHelper; each fetch either renders inline content or loads
 * a details URL with zooming, and a failed fetch closes the activity. Back first walks the WebView
 * history and, like Up, rebuilds the parent stack when this activity is the task root.
 */
package no.privotra.festival.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.util.Base64;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import no.privotra.festival.Festival;
import no.privotra.festival.Injector;
import no.privotra.festival.bl.event.EventData;
import no.privotra.festival.bl.event.EventProvider;
import no.privotra.festival.bl.news.NewsData;
import no.privotra.festival.bl.news.NewsProvider;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.base.BaseActivity;
import no.privotra.festival.ui.util.DefaultObserver;
import no.privotra.festival.ui.util.SubscriptionHelper;

public class DetailActivity extends BaseActivity {
    public static final int NEWS_ITEM = 0xD2;
    public static final int PROGRAM_ITEM = 0x8A;

    private WebView contentView;

    @Inject EventProvider eventProvider;
    @Inject NewsProvider newsProvider;

    @Inject SubscriptionHelper subscriptionHelper;

    /**
     * Lets lint restrict the itemType argument of intent(...) to the two constants.
     */
    @IntDef({NEWS_ITEM,PROGRAM_ITEM})
    public @interface ItemType { }

    /**
     * Any value other than PROGRAM_ITEM reaches the default branch, so an unchecked 5 stores the
     * id under "newsId". No "title" extra is set here, so the title starts out null.
     */
    public static Intent intent(Context context, String id, @ItemType int itemType){
        Intent intent = new Intent(context, DetailActivity.class);
        switch(itemType){
            case PROGRAM_ITEM:
                intent.putExtra("eventId", id);
                break;
            case NEWS_ITEM:
            default:
                intent.putExtra("newsId", id);
        }

        return intent;
    }

    /**
     * Carries a title and inline HTML, which onCreate renders with displayContent.
     */
    public static Intent intent(Context context, String title, String content){
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        return intent;
    }

    /**
     * Carries a title and an address that onCreate loads directly, with zooming enabled.
     */
    public static Intent intentUrl(Context context, String title, String url){
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so this class's fields and BaseActivity's fields
        // are already set when the base setup runs.
        Injector.obtain().addModule(new Module()).inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_content);

        contentView = (WebView) findViewById(R.id.web_view);
        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        contentView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads go to whatever app handles ACTION_VIEW for the URL. When
                // resolveActivity finds no such app, the download is dropped without notice.
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));

        // The order of checks sets precedence: an Intent carrying both "newsId" and "content"
        // shows the news item. An Intent with none of the four extras leaves the WebView empty.
        if (intent.hasExtra("newsId")) {
            fetchNews(intent.getStringExtra("newsId"));
        } else if (intent.hasExtra("content")) {
            displayContent(intent.getStringExtra("content"));
        } else if (intent.hasExtra("eventId")) {
            fetchProgram(intent.getStringExtra("eventId"));
        } else if (intent.hasExtra("url")) {
            enableZooming();
            contentView.loadUrl(intent.getStringExtra("url"));
        }

        // Applies to all four content modes, including pages loaded later by the asynchronous
        // fetch callbacks.
        contentView.getSettings().setJavaScriptEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Only URL-loaded pages get zoom. Pinch zoom works while the on-screen buttons stay hidden.
     */
    private void enableZooming(){
        WebSettings settings = contentView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // TEXT_AUTOSIZING needs API 19 (KITKAT), so older devices fall back to SINGLE_COLUMN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        else
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport, this opens the page zoomed out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }

    @Override
    protected void onNavigateUpClicked() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // When the parent belongs in another task, or this is the only activity in its task, a
        // fresh back stack is built so Up lands in the app's parent.
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            // Reuse the running parent instead of creating a new one
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TOP together with SINGLE_TOP brings an existing parent instance to the front
            // instead of stacking a duplicate.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(upIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the WebView's own page history first and closes the activity only when
        // none is left.
        if(contentView != null && contentView.canGoBack()){
            contentView.goBack();
        }else{
            // As task root, the parent stack is started before finishing, so Back leads into the
            // app rather than out of it.
            if(isTaskRoot()){
                TaskStackBuilder.create(this)
                        .addParentStack(this)
                        .startActivities();
            }
            super.onBackPressed();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions opened by fetchNews or fetchProgram, whose anonymous observers
        // hold a reference to this activity.
        subscriptionHelper.dispose();
    }

    private void displayContent(String content){
        // Prepends an XML declaration naming UTF-8 ahead of the HTML.
        content = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + content;
        try {
            // Base64 stops loadData from reading '%' or '#' in the HTML as URL escapes. The UTF-8
            // bytes, with the charset in the MIME type, keep non-ASCII text intact.
            contentView.loadData(Base64.encodeToString(content.getBytes("UTF-8"),Base64.DEFAULT),
                    "text/html; charset=UTF-8", "base64");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is not reached in practice.
            e.printStackTrace();
        }
    }

    private void fetchNews(String newsId) {
        // last() passes on only the final NewsData, once the source completes, so onNext runs at
        // most once per fetch.
        subscriptionHelper.subscribe(newsProvider.news(newsId).last(), new DefaultObserver<NewsData>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // After the base handling the activity closes. This covers an empty stream too,
                // which last() reports as an error.
                finish();
            }

            @Override
            public void onNext(NewsData newsData) {
                // Inline content wins over the details URL. If neither is present, nothing is
                // loaded and the page stays blank.
                if(newsData.hasContent()){
                    displayContent(newsData.content);
                }else if(newsData.hasDetailsUrl()){
                    enableZooming();
                    contentView.loadUrl(newsData.detailsUrl);
                }
            }
        });
    }

    private void fetchProgram(String eventId) {
        // Same flow as fetchNews, using the last EventData the event stream emits.
        subscriptionHelper.subscribe(eventProvider.event(eventId).last(), new DefaultObserver<EventData>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                finish();
            }
            @Override
            public void onNext(EventData eventData) {
                if(eventData.hasContent()){
                    displayContent(eventData.content);
                }else if(eventData.hasDetailsUrl()){
                    enableZooming();
                    contentView.loadUrl(eventData.detailsUrl);
                }
            }
        });
    }


    /**
     * Adds to Festival.Module's graph only so DetailActivity can be injected; it declares no
     * bindings of its own.
     */
    @dagger.Module(
            addsTo = Festival.Module.class,
            injects = { DetailActivity.class }
    )
    static class Module { }
}
