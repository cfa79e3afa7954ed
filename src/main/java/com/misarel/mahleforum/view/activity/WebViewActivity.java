/*
 * Shows a remote document inside the app in one of three ways, chosen in onCreate from intent
 * extras. CSV URLs are fetched on a background task and printed as plain text. Files over 20 MB,
 * unless the direct-viewer flag is set, are downloaded to internal storage, copied to app-specific
 * external storage and handed to another app. Everything else loads in the WebView, either
 * directly or wrapped in an embedded viewer URL. The download route shares the path, name and MIME
 * fields between localDownloader, cancelDownload, copyFile and openDocument, and
 * bDownloadCompleted tells cancel whether a partial file must be removed.
 */
package com.misarel.mahleforum.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends AppCompatActivity {

    public String TAG = "Mahle";
    /**
     * Intent values default to empty strings so the isEmptyString checks and the file-name
     * concatenation in localDownloader work when an extra is absent; mWebUrl has no default.
     */
    String mWebUrl, displayType = "", mFileSize = "", mItemId = "", mContentTypeId = "";
    String mAttachmentId = "", mFileCaption = "", mFileOriginalName = "";
    /**
     * 1 loads the URL straight into the WebView and also skips the size check in onCreate; any
     * other value uses the embedded viewer.
     */
    int msOfficeViewer = 0;
    /**
     * Set by localDownloader: mDownloadPath is the internal files/Document folder the download
     * lands in, and mExternalDownloadPath is the app-specific Downloads/Document folder the copy
     * is opened from.
     */
    String mDownloadPath = "", mExternalDownloadPath = "", mDownloadMimeType = "", mDownloadFileName = "";
    int downloadId = 0;
    /**
     * Starts true so cancelDownload does nothing unless a download was started and has not
     * finished.
     */
    boolean bDownloadCompleted = true;
    /**
     * Static, so each new instance of this activity overwrites the reference set by the previous
     * one.
     */
    public static WebView webView_document;
    @BindView(R.id.toolbarWeb)
    RelativeLayout relativeLayoutBack;
    @BindView(R.id.web_view_progressBar_download)
    ProgressBar progressBarDownload;
    @BindView(R.id.web_view_rl_download_progress)
    RelativeLayout rlProgressDownload;
    @BindView(R.id.web_view_tv_download_progress)
    MyTextView_Roboto_Medium tvProgressDownload;
    @BindView(R.id.web_view_rl_download_cancel)
    RelativeLayout rlDownloadCancel;
    @BindView(R.id.web_view_rl_download_open)
    RelativeLayout rlDownloadOpen;
    @BindView(R.id.web_view_rl_downloadFile)
    RelativeLayout rlDownloadFile;
    @BindView(R.id.imageViewTechDataDoc)
    ImageView imageViewFileView;
    @BindView(R.id.relativeLayoutFileDetails)
    RelativeLayout relativeLayoutFileData;
    @BindView(R.id.relative_Layout_Tech_Data_Asset_Row)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.textViewFileCaptionName)
    TextView textViewCaptionName;
    @BindView(R.id.textViewTechDataFileName)
    TextView textViewFileName;
    @BindView(R.id.textViewTechDataFileSize)
    TextView textViewFileSize;

    ProgressBar progressBarWebView;
    TextView tvTitle, tvCsvContent, tvNoContent;
    Context context;
    ScrollView scrollView;
    Dialog dialogDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeChange.changeTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Read before any load starts; the value "3" makes onPageFinished inject script into the
        // viewer page.
        displayType = (String) UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");
        context = WebViewActivity.this;
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mWebUrl = bundle.getString("webUrl");
            // Each optional extra is read only when present, so the empty-string defaults survive
            // its absence.
            if (bundle.containsKey("KEY_DOC_FILE_SIZE")) {
                mFileSize = bundle.getString("KEY_DOC_FILE_SIZE");
            }
            if (bundle.containsKey("KEY_DOC_ITEM_ID")) {
                mItemId = bundle.getString("KEY_DOC_ITEM_ID");
            }
            if (bundle.containsKey("KEY_DOC_CONTENT_ID")) {
                mContentTypeId = bundle.getString("KEY_DOC_CONTENT_ID");
            }
            if (bundle.containsKey("KEY_DOC_ATTACHMENT_ID")) {
                mAttachmentId = bundle.getString("KEY_DOC_ATTACHMENT_ID");
            }
            if (bundle.containsKey("KEY_DOC_FILE_CAPTION")) {
                mFileCaption = bundle.getString("KEY_DOC_FILE_CAPTION");
            }
            if (bundle.containsKey("KEY_DOC_FILE_NAME")) {
                mFileOriginalName = bundle.getString("KEY_DOC_FILE_NAME");
            }
            if (bundle.containsKey("KEY_MS_OFFICE_VIEWER")) {
                msOfficeViewer = bundle.getInt("KEY_MS_OFFICE_VIEWER", 0);
            }
            Log.d(TAG, "onCreate mItemId " + mItemId + " mContentTypeId " + mContentTypeId + " mAttachmentId " + mAttachmentId + " mFileSize " + mFileSize + " mFileCaption " + mFileCaption + " msOfficeViewer " + msOfficeViewer);
        }
        scrollView = findViewById(R.id.webviews_scrollView);
        webView_document = findViewById(R.id.webviews_document);
        progressBarWebView = findViewById(R.id.progressBarWebView);
        tvTitle = findViewById(R.id.webview_tv_title);
        tvCsvContent = findViewById(R.id.web_view_tv_csv_content);
        tvNoContent = findViewById(R.id.web_view_tv_no_content);
        tvNoContent.setVisibility(View.GONE);
        // Delete all the previously downloaded files
        DeviceUtil.deleteInternalDocumentFiles(context);
        if (!DeviceUtil.isEmptyString(mItemId)) {
            tvTitle.setText("ID# " + mItemId);
        }
        // Files larger than 20 MB are downloaded locally instead of shown in the web viewer.
        if (!DeviceUtil.isEmptyString(mFileSize) && msOfficeViewer == 0) {
            // Integer division by 1024 truncates before the final double division: 31457280 bytes
            // gives 30720, then 30.0 MB, and downloads. 20971530 bytes truncates to 20480, then
            // exactly 20.0, and stays in the viewer. mFileSize must parse as a decimal long.
            double fileSizeInMB = Long.parseLong(mFileSize) / 1024L / 1024.0;
            if (fileSizeInMB > 20.0) {
                localDownloader();
            } else {
                loadWebData();
            }
        } else {
            loadWebData();
        }
        // Click handlers are attached after loading starts; they read the download fields, which
        // stay empty unless localDownloader fills them.
        listeners();
    }

    /**
     * Both the toolbar and the cancel button stop any unfinished download before leaving, while
     * open only relaunches the viewer app when the external copy exists.
     */
    private void listeners() {
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDownload();
                onBackPressed();
            }
        });
        rlDownloadOpen.setOnClickListener(v -> {
            if (new File(mExternalDownloadPath, mDownloadFileName).exists()) {
                openDocument(mExternalDownloadPath, mDownloadFileName, mDownloadMimeType);
            }
        });
        rlDownloadCancel.setOnClickListener(v -> {
            cancelDownload();
            onBackPressed();
        });
    }

    /**
     * Stops the PRDownloader job by downloadId and deletes the partial file from the internal
     * folder. It is skipped once bDownloadCompleted is true, so a finished download and its copy
     * are kept; any exception is printed and ignored.
     */
    private void cancelDownload() {
        try {
            Log.d(TAG, "cancelDownload bDownloadCompleted " + bDownloadCompleted);
            if (!bDownloadCompleted) {
                File downloadFile = new File(mDownloadPath, mDownloadFileName);
                Log.d(TAG, "rlDownloadCancel downloadFile " + downloadFile.toString());
                Log.d(TAG, "rlDownloadCancel downloadId " + downloadId);
                PRDownloader.cancel(downloadId);
                if (downloadFile.exists()) {
                    boolean bDelete = downloadFile.delete();
                    Log.e(TAG, "rlDownloadCancel downloadFile exists bDelete " + bDelete);
                } else {
                    Log.e(TAG, "rlDownloadCancel downloadFile exists ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadWebData() {
        try {
            // The extension is the text after the last dot, so file.csv?x=1 yields csv?x=1 and
            // goes to the WebView branch; a URL without a dot compares the whole URL.
            if (mWebUrl.substring(mWebUrl.lastIndexOf(".") + 1).equalsIgnoreCase("csv")) {
                progressBarWebView.setVisibility(View.VISIBLE);
                new LoadCsvFilesTask().execute();
            } else {
                // Cache and history are cleared so a document shown earlier in this WebView is not
                // reused.
                webView_document.clearCache(true);
                webView_document.clearHistory();
                webView_document.getSettings().setBuiltInZoomControls(true);
                webView_document.getSettings().setDisplayZoomControls(false);
                WebviewDocument(mWebUrl, progressBarWebView);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadWebData Exception " + e);
        }
    }

    /**
     * Configures the WebView for script-driven viewer pages and attaches a client that toggles
     * pbar around page loads, then loads strUrl either directly or through the viewer.
     */
    private void WebviewDocument(String strUrl, final ProgressBar pbar) {
        webView_document.getSettings().setJavaScriptEnabled(true);
        webView_document.getSettings().setDomStorageEnabled(true);
        webView_document.getSettings().setDefaultTextEncodingName("utf-8");
        webView_document.setWebChromeClient(new WebChromeClient());
        webView_document.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted");
                pbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbar.setVisibility(View.GONE);
                try {
                    // An empty title is treated as a page that failed to render and triggers a
                    // reload; a non-empty title counts as loaded.
                    if (view.getTitle().equals("")) {
                        Log.d(TAG, "onPageFinished reload");
                        view.reload();
                    } else {
                        Log.d(TAG, "onPageFinished loaded");
                        pbar.setVisibility(View.GONE);
                        Log.d(TAG, "onPageFinished ");
                        // Runs only after a load that produced a title, once the viewer page is
                        // built; index 0 takes the first element matching all the listed classes.
                        if (displayType.equalsIgnoreCase("3")) {
                            // Hide an element of the document viewer page.
                            webView_document.loadUrl("javascript:(function() { " +
                                    "document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; })()");
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading url " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.d(TAG, "onReceivedError");
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Log.d(TAG, "onReceivedHttpError");
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(TAG, "onReceivedSslError");
                super.onReceivedSslError(view, handler, error);
            }
        });
        if (msOfficeViewer == 1) {
            // Load the URL directly.
            webView_document.loadUrl(strUrl);
        } else {
            // Open the encoded URL through the Google Drive viewer
            String webURL = Uri.encode(strUrl);
            webView_document.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + webURL);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            DeviceUtil.deleteInternalDocumentFiles(context);
            webView_document.clearCache(true);
            webView_document.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the target name and shows the file card. It then either reuses a file already in the
     * internal folder or starts a PRDownloader job; both routes end in copyFile and
     * displayOpenStatus, which opens the external copy.
     */
    private void localDownloader() {
        try {
            // getExternalFilesDir returns null when external storage is unavailable; the resulting
            // exception is caught at the end, so nothing is shown.
            mExternalDownloadPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Document";
            File downloadFolder = getFilesDir();
            mDownloadPath = downloadFolder.getAbsolutePath() + "/Document";
            // resolve MIME type from the URL extension
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(mWebUrl);
            // getMimeTypeFromExtension returns null for an unknown extension; that null then
            // reaches guessFileName and the view intent type.
            mDownloadMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            //set as filename
            mDownloadFileName = URLUtil.guessFileName(mWebUrl, null, mDownloadMimeType);
            // Prefixing the ids keeps names distinct per attachment: content 5, item 1200,
            // attachment 77 and manual.pdf give 5_1200_77_manual.pdf. Missing ids leave empty
            // parts such as ___manual.pdf.
            mDownloadFileName = mContentTypeId + "_" + mItemId + "_" + mAttachmentId + "_" + mDownloadFileName;
            Log.d(TAG, "localDownloader mDownloadFileName " + mDownloadFileName);
            Log.d(TAG, "localDownloader downloadFolder " + downloadFolder.toString() + " mDownloadPath " + mDownloadPath);
            // The name comes partly from the URL and the intent, so it must resolve to a direct
            // child of both folders before any file is written; otherwise the method returns with
            // no UI change.
            if (!isInsideFolder(mDownloadPath, mDownloadFileName) || !isInsideFolder(mExternalDownloadPath, mDownloadFileName)) {
                Log.e(TAG, "localDownloader invalid file name " + mDownloadFileName);
                return;
            }
            displayDownloadStatus();
            File downloadFile = new File(mDownloadPath, mDownloadFileName);
            // A file of the same name already in the internal folder is reused without a network
            // call.
            if (downloadFile.exists()) {
                Log.d(TAG, "localDownloader fileStatusCheck present ");
                rlProgressDownload.setVisibility(View.GONE);
                progressBarWebView.setVisibility(View.VISIBLE);
                copyFile(mDownloadPath, mDownloadFileName, mExternalDownloadPath);
                displayOpenStatus();
            } else {
                Log.d(TAG, "localDownloader fileStatusCheck not present ");
                // Set before the job starts so cancelDownload, reached from back, cancel or
                // onError, deletes the partial file.
                bDownloadCompleted = false;
                progressBarWebView.setVisibility(View.GONE);
                PRDownloader.initialize(getApplicationContext());
                // 30 s connect and read timeouts; the second initialize call supplies this
                // configuration.
                PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                        .setReadTimeout(30000)
                        .setConnectTimeout(30000)
                        .build();
                PRDownloader.initialize(getApplicationContext(), config);
                downloadId = PRDownloader.download(mWebUrl, mDownloadPath, mDownloadFileName).build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                }).setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                }).setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }).setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        try {
                            // Percent uses long arithmetic: 5242880 of 41943040 bytes gives 12. A
                            // zero totalBytes throws ArithmeticException, which the catch absorbs,
                            // leaving the bar unchanged.
                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                            if (progressPercent >= 0) {
                                progressBarDownload.setProgress((int) progressPercent);
                                String progressText = progressPercent + "%";
                                // showing progress percent
                                tvProgressDownload.setText(progressText);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Marked complete first, so a later back press keeps the finished file.
                        bDownloadCompleted = true;
                        copyFile(mDownloadPath, mDownloadFileName, mExternalDownloadPath);
                        displayOpenStatus();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // bDownloadCompleted is still false here, so cancelDownload removes the
                        // partial file before the toast.
                        cancelDownload();
                        rlProgressDownload.setVisibility(View.GONE);
                        Toast.makeText(context, "Download failed. Please go back and try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The trailing
     * separator means the target must lie below base, not equal it or merely share its prefix:
     * base /x/Document accepts 1_2_3_a.pdf but rejects ../a.pdf, ../DocumentX/a and an empty name.
     */
    private boolean isInsideFolder(String folder, String fileName) throws IOException {
        File base = new File(folder).getCanonicalFile();
        File target = new File(base, fileName).getCanonicalFile();
        return target.getPath().startsWith(base.getPath() + File.separator);
    }

    /**
     * Switches the layout to the file card with progress and cancel visible, then fills caption,
     * name and size. The icon is chosen before an empty original name falls back to the download
     * file name, so that case shows the generic icon.
     */
    private void displayDownloadStatus() {
        rlDownloadFile.setVisibility(View.VISIBLE);
        rlDownloadOpen.setVisibility(View.GONE);
        rlProgressDownload.setVisibility(View.VISIBLE);
        rlDownloadCancel.setVisibility(View.VISIBLE);
        relativeLayoutFileData.setVisibility(View.VISIBLE);
        relativeLayoutParent.setVisibility(View.GONE);
        updateDocumentIcon(imageViewFileView, mFileOriginalName);
        if (!DeviceUtil.isEmptyString(mWebUrl)) {
            try {
                if (DeviceUtil.isEmptyString(mFileOriginalName)) {
                    mFileOriginalName = mDownloadFileName;
                }
                // The caption falls back to the original name when it is empty.
                if (!DeviceUtil.isEmptyString(mFileCaption)) {
                    textViewCaptionName.setText(mFileCaption);
                } else {
                    textViewCaptionName.setText(mFileOriginalName);
                }
                textViewFileName.setText(mFileOriginalName);
                if (!DeviceUtil.isEmptyString(mFileSize)) {
                    // mFileSize is the byte count from the intent; formatting is left to
                    // MahleApplication.getFileSize.
                    textViewFileSize.setText(MahleApplication.getFileSize(Long.parseLong(mFileSize)));
                } else {
                    textViewFileSize.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "displayDownloadFile Exception " + e);
            }
        }
    }

    private void displayOpenStatus() {
        // The UI changes and the viewer opens only when the copy exists in the external folder, so
        // a failed copy leaves the progress state showing.
        if (new File(mExternalDownloadPath, mDownloadFileName).exists()) {
            rlDownloadOpen.setVisibility(View.VISIBLE);
            rlProgressDownload.setVisibility(View.GONE);
            rlDownloadCancel.setVisibility(View.GONE);
            progressBarWebView.setVisibility(View.GONE);
            openDocument(mExternalDownloadPath, mDownloadFileName, mDownloadMimeType);
        }
    }

    private void updateDocumentIcon(ImageView imageView, String mFileName) {
        try {
            if (DeviceUtil.isEmptyString(mFileName)) {
                Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageView);
            } else {
                // With no dot, lastIndexOf returns -1 and the whole name is passed as the
                // extension.
                String extension = mFileName.substring(mFileName.lastIndexOf(".") + 1);
                int fileExtension = DeviceUtil.getFileExtensionType(extension);
                // Codes 1 to 5 select the doc, spreadsheet, slide, PDF and TIFF previews; any
                // other code uses the generic preview.
                if (fileExtension == 1) {
                    Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(imageView);
                } else if (fileExtension == 2) {
                    Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(imageView);
                } else if (fileExtension == 3) {
                    Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(imageView);
                } else if (fileExtension == 4) {
                    Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(imageView);
                } else if (fileExtension == 5) {
                    Picasso.get().load(R.drawable.ic_tiff_preview).fit().centerInside().noFade().into(imageView);
                } else {
                    Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies sourcePath/sourceFileName into targetPath under the same name, creating targetPath
     * first; FileOutputStream truncates any existing copy. Failures are only logged, and callers
     * detect them by checking whether the target file exists.
     */
    private void copyFile(String sourcePath, String sourceFileName, String targetPath) {
        try {
            File targetFile = new File(targetPath);
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
            try (InputStream in = new FileInputStream(sourcePath + "/" + sourceFileName);
                 OutputStream out = new FileOutputStream(targetPath + "/" + sourceFileName)) {

                // write the inputStream to a FileOutputStream
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                // write the output file (You have now copied the file)
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException fnfe1) {
            Log.e(TAG, fnfe1.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void openDocument(String fileFolder, String fileName, String type) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(fileFolder, fileName);
            // A content URI with a temporary read grant is passed to the viewer app instead of a
            // file path.
            Uri uri = FileProvider.getUriForFile(context, "com.collabtic.mahleforum.share", file);
            intent.setDataAndType(uri, type);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // When no installed app handles the type, the user is told instead; a null MIME type
            // appears as null in the message.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                Toast.makeText(context, "Please install an app to view " + type + " file.", Toast.LENGTH_LONG).show();
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "openDocument Exception " + e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void dialogDownloadPopup() {
    }

    /**
     * Fetches mWebUrl off the UI thread and prints the rows in onPostExecute on the UI thread; the
     * URL params passed to execute are ignored and the task reads the field.
     */
    private class LoadCsvFilesTask extends AsyncTask<URL, Void, List<String[]>> {

        //1) Load CSV Files FROM URL ASYNC TASK
        @Override
        protected List<String[]> doInBackground(URL... params) {
            return downloadRemoteTextFileContent();
        }

        //2) On Post Execute
        @Override
        protected void onPostExecute(List<String[]> result) {
            try {
                if (result != null) {
                    printCVSContent(result);
                }
                // The spinner shown in loadWebData is hidden whether or not any rows arrived.
                progressBarWebView.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }

        //3) Download remote text file content
        private List<String[]> downloadRemoteTextFileContent() {
            // Rows read before a failure are kept: an IOException partway through returns the
            // lines already added. A malformed URL leaves url null, so openConnection throws into
            // the outer catch and an empty list is returned.
            List<String[]> allRows = new ArrayList<>();
            try {
                URL url = null;
                try {
                    url = new URL(mWebUrl);
                } catch (MalformedURLException e) {
                    Log.e(TAG, "downloadRemoteTextFileContent MalformedURLException " + e);
                }
                try {
                    URLConnection connection = url.openConnection();
                    try (BufferedReader in = new BufferedReader(
                            new InputStreamReader(connection.getInputStream()))) {
                        String line;
                        while ((line = in.readLine()) != null) {
                            // Plain comma split: quoted fields containing commas are split too,
                            // and trailing empty fields are dropped, so a,b,, gives two cells.
                            String[] rowData = line.split(",");
                            allRows.add(rowData);
                        }
                        in.close();
                        return allRows;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "downloadRemoteTextFileContent IOException " + e);
                }
            } catch (Exception e) {
                Log.e(TAG, "downloadRemoteTextFileContent Exception " + e);
            }
            return allRows;
        }

        //4) Printing CSV File Content In TextView
        private void printCVSContent(List<String[]> allRows) {
            String csvContent = "";
            for (int i = 0; i < allRows.size(); i++) {
                String[] rows = allRows.get(i);
                // Only the first three cells of each row are shown, joined by single spaces:
                // a,b,c,d prints a b c.
                for (int j = 0; j < rows.length && j < 3; j++) {
                    csvContent = csvContent + (j > 0 ? " " : "") + rows[j];
                }
                csvContent = csvContent + "\n";
            }
            tvCsvContent.setText(csvContent);
            // The scroll view is shown even for an empty list, giving an empty text area;
            // tvNoContent stays hidden.
            scrollView.setVisibility(View.VISIBLE);
        }
    }

}
