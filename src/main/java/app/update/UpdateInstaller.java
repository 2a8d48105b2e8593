/*
 * Downloads a release APK into a cache folder, checks its SHA-256 against the expected value, and
 * builds the intents that install it or open the setting that allows installs from this app.
 * downloadApk walks the stored control routes in order. It resumes a leftover .part file with an
 * HTTP Range request when it can, and moves the file into place only after its hash matches.
 * createInstallIntent then turns the returned file into a content URI built from the app's
 * FileProvider roots on SDK 24 and up, or into a file URI on older versions.
 */
package app.update;

import compat.PathStrategy;
import compat.TextJoiner;

import app.api.ProbeApi;
import app.api.VpnApiException;
import app.model.ApkUpdateInfo;
import app.model.RouteHint;
import app.ui.support.SupportHelpers;
import app.vpn.VpnStore;

import callback.ProgressListener;

import checks.NullChecks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import collect.ListFactory;

import api.ApiException;

import kotlin.text.StringsKt;
import okhttp3.Request;

import text.StringUtils;
import text.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import util.CertUtils;

public final class UpdateInstaller {
    public final Context context;
    /**
     * Supplies the device store (secret, device id, routes, sticky route) and the per-route HTTP
     * client used by downloadApk.
     */
    public final ProbeApi apiClient;

    public UpdateInstaller(Context context, ProbeApi apiClient) {
        NullChecks.paramNotNull("context", context);
        this.context = context;
        this.apiClient = apiClient;
    }

    /**
     * Returns the verified APK or throws whatever failed last; checked exceptions pass through
     * unchecked via sneakyThrow. The progress listener gets 0 to 99 while bytes arrive and 100
     * only when the verified file is in place.
     */
    public final File downloadApk(ApkUpdateInfo info, ProgressListener progress) {
        try {
            NullChecks.paramNotNull("info", info);
            int sdk = Build.VERSION.SDK_INT;
            Context context = this.context;
            // On SDK 24 and up, or when there is no external cache, the internal cache dir is
            // used; otherwise the external cache dir is used.
            File externalCacheDir = (sdk >= 24 || (externalCacheDir = context.getExternalCacheDir()) == null)
                    ? context.getCacheDir() : externalCacheDir;
            File updatesDir = new File(externalCacheDir, "updates");
            updatesDir.mkdirs();
            Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");
            NullChecks.valueNotNull("compile(...)", pattern);
            String version = info.version;
            NullChecks.paramNotNull("input", version);
            // Strips every character outside letters, digits, dot, underscore and hyphen, so
            // "v1.2.3+rc/x" becomes "v1.2.3rcx" and the file is "soldemex-v1.2.3rcx.apk".
            String sanitized = pattern.matcher(version).replaceAll("");
            NullChecks.valueNotNull("replaceAll(...)", sanitized);
            String fileName = "soldemex-" + sanitized + ".apk";
            File[] files = updatesDir.listFiles();
            if (files != null) {
                // Deletes every other entry in the updates folder, keeping only this version's APK
                // and its .part file so a download can resume.
                for (File file1 : files) {
                    if (!NullChecks.areEqual(file1.getName(), fileName)
                            && !NullChecks.areEqual(file1.getName(), fileName + ".part")) {
                        file1.delete();
                    }
                }
            }
            File apkFile = new File(updatesDir, fileName);
            ProbeApi apiClient = this.apiClient;
            String downloadPath = info.downloadPath;
            String expectedSha = info.sha256;
            NullChecks.paramNotNull("downloadPath", downloadPath);
            NullChecks.paramNotNull("expectedSha256", expectedSha);
            VpnStore store = apiClient.store;
            String token = store.getDeviceSecret();
            // This check runs before any route is tried, so a missing secret fails at once instead
            // of being retried per route.
            if (token == null) {
                throw new VpnApiException(401, "unauthorized", "Not signed in");
            }
            // A download path that does not start with "/" is replaced by the fixed endpoint path.
            String path = !StringUtils2.startsWith(downloadPath, "/", false)
                    ? "/probe/v1/apk/download" : downloadPath;
            // Routes are filtered against the sticky route URL and sorted; with none left there is
            // nothing to try.
            List routes = SupportHelpers.sortRoutes(SupportHelpers.filterRoutes(store.getRoutes(), store.getStickyRouteUrl()));
            if (routes.isEmpty()) {
                throw new IOException("No control routes available");
            }
            File parentFile = apkFile.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            File partFile = new File(apkFile.getParentFile(), TextJoiner.addSuffix(apkFile.getName(), ".part"));
            boolean needDownload = true;
            if (apkFile.exists()) {
                // An APK left from a previous run is reused only if its hash already matches,
                // which skips the network entirely.
                if (SupportHelpers.sha256Of(apkFile).equalsIgnoreCase(expectedSha)) {
                    needDownload = false;
                }
            }
            if (!needDownload) {
                progress.invoke(100);
                return apkFile;
            }
            Exception lastError = null;
            // Each attempt pairs a route with a flag for a direct connection; the flag also
            // decides below whether a success makes that route sticky.
            Iterator i = ProbeApi.routeAttempts(routes).iterator();
            while (i.hasNext()) {
                kotlin.Pair attempt = (kotlin.Pair) i.next();
                RouteHint route = (RouteHint) attempt.getFirst();
                boolean useDirect = (Boolean) attempt.getSecond();
                try {
                    OkHttpClient client = apiClient.buildClient(route, useDirect, 45L);
                    String baseUrl = route.url;
                    // Bytes already in the .part file become the resume offset, recomputed on
                    // every attempt because a failed attempt may have appended more.
                    long startOffset = partFile.exists() ? (long) partFile.length() : (long) 0;
                    long expectedSize = info.size;
                    // A part file larger than the announced size cannot be a prefix of this APK,
                    // so it is dropped and the download starts over.
                    if (expectedSize > 0 && startOffset > expectedSize) {
                        partFile.delete();
                        startOffset = 0;
                    }
                    Request.Builder request = new Request.Builder();
                    // The request URL is the route URL without its trailing '/', as for every other
                    // call, followed by the download path.
                    String base = StringsKt.trimEnd(baseUrl, new char[]{'/'});
                    request.url(new StringBuilder().append(base).append(path).toString());
                    request.header("Authorization", new StringBuilder().append("Bearer ").append(token).toString());
                    request.header("X-Device-ID", store.getDeviceId());
                    request.get();
                    // The Range header is sent only when there is something to resume.
                    if (startOffset > 0) {
                        request.header("Range", new StringBuilder().append("bytes=").append(startOffset).append("-").toString());
                    }
                    Request httpRequest = request.build();
                    Response response = client.newCall(httpRequest).execute();
                    try {
                        if (response.code() == 416) {
                            // Range not satisfiable: the partial file may already be complete.
                            if (!partFile.exists() || !SupportHelpers.sha256Of(partFile).equalsIgnoreCase(expectedSha)) {
                                partFile.delete();
                                throw new IOException("Range mismatch, retrying fresh");
                            }
                            // A part file that is already complete and matches the hash is
                            // promoted without reading a body; the method returns apkFile after
                            // the response is closed.
                            if (apkFile.exists()) {
                                apkFile.delete();
                            }
                            partFile.renameTo(apkFile);
                            progress.invoke(100);
                        } else {
                            // Only 200 and 206 go on; any other code becomes a VpnApiException
                            // carrying that status, which the catch below uses to decide whether
                            // to stop or try the next route.
                            boolean ok = ListFactory.listOf(new Integer[] { 200, 206 }).contains(response.code());
                            if (!ok) {
                                throw new VpnApiException(response.code(), "http_" + response.code(),
                                        new StringBuilder().append("Download HTTP ").append(response.code()).toString());
                            }
                            // A server that ignores Range answers 200 with the whole file, so the
                            // offset resets and the part file is truncated rather than appended
                            // to.
                            boolean rangeAccepted = response.code() == 206 && startOffset > 0;
                            if (!rangeAccepted) {
                                startOffset = 0;
                            }
                            long totalLength;
                            ResponseBody body = response.body();
                            long bodyLen = body != null ? body.contentLength() : -1;
                            // The announced size wins; otherwise a resumed 206 of 4,000,000 bytes
                            // from offset 6,000,000 gives a total of 10,000,000; with neither,
                            // percentages are not reported.
                            if (expectedSize > 0) {
                                totalLength = expectedSize;
                            } else if (bodyLen > 0) {
                                totalLength = startOffset + bodyLen;
                            } else {
                                totalLength = -1;
                            }
                            if (body != null) {
                                InputStream in = body.source().inputStream();
                                RandomAccessFile raf = new RandomAccessFile(partFile, "rw");
                                try {
                                    if (rangeAccepted) {
                                        raf.seek(startOffset);
                                    } else {
                                        raf.setLength(0);
                                    }
                                    long downloaded = startOffset;
                                    int lastPct = -1;
                                    byte[] buffer = new byte[32768];
                                    int read;
                                    while ((read = in.read(buffer)) >= 0) {
                                        raf.write(buffer, 0, read);
                                        downloaded += read;
                                        if (totalLength > 0) {
                                            // At 5,000,000 of 10,000,000 bytes this gives 50; the
                                            // clamp to 99 keeps 100 for after verification.
                                            long pct = downloaded * 100 / totalLength;
                                            int clamped = CertUtils.clamp((int) pct, 0, 99);
                                            // The listener is called only when the whole
                                            // percentage changes, not on each 32 KB buffer.
                                            if (clamped != lastPct) {
                                                lastPct = clamped;
                                                progress.invoke(clamped);
                                            }
                                        }
                                    }
                                } catch (Throwable writeError) {
                                    ApiException.closeFinally(raf, writeError);
                                    throw writeError;
                                }
                                ApiException.closeFinally(raf, null);
                            } else {
                                throw new IOException("Empty download body");
                            }
                        }
                    } catch (Throwable th) {
                        ApiException.closeFinally(response, th);
                        throw th;
                    }
                    ApiException.closeFinally(response, null);
                    if (response.code() == 416) {
                        return apkFile;
                    }
                    // A hash mismatch deletes the part file so the next route starts from zero
                    // instead of resuming corrupt data.
                    if (!SupportHelpers.sha256Of(partFile).equalsIgnoreCase(expectedSha)) {
                        partFile.delete();
                        throw new IOException("SHA-256 verification failed");
                    }
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    // When rename fails, for example across file systems, the bytes are copied and
                    // the part file removed.
                    if (!partFile.renameTo(apkFile)) {
                        kotlin.io.FilesKt.copyTo(partFile, apkFile, true, 8192);
                        partFile.delete();
                    }
                    // Only a success over a non-direct attempt records this route as sticky, so
                    // later calls try it first.
                    if (!useDirect) {
                        store.setStickyRouteUrl(baseUrl);
                    }
                    progress.invoke(100);
                    return apkFile;
                } catch (VpnApiException e) {
                    lastError = e;
                    int statusCode = e.statusCode;
                    // 401, 403 and 404 would fail on every route, so they end the loop; other
                    // errors move on to the next attempt.
                    if (statusCode == 401 || statusCode == 403 || statusCode == 404) {
                        throw lastError;
                    }
                } catch (Exception e) {
                    lastError = e;
                }
            }
            // Reached with no recorded error only if routeAttempts produced no attempts.
            if (lastError == null) {
                lastError = new IOException("APK download failed on all routes");
            }
            throw lastError;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a VIEW intent with the APK MIME type; the file must lie under a configured
     * FileProvider root on SDK 24 and up, or IllegalArgumentException is thrown.
     */
    public final Intent createInstallIntent(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            Context context = this.context;
            PathStrategy pathStrategy = FileProvider.getPathStrategy(0, context,
                    context.getPackageName() + ".fileprovider");
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            Map.Entry longestRoot = null;
            for (Map.Entry candidate : (Set<Map.Entry>) pathStrategy.roots.entrySet()) {
                String rootPath = ((File) candidate.getValue()).getPath();
                // Picks the longest root path containing the file, so the most specific root wins
                // when roots nest.
                if (PathStrategy.contains(canonicalPath, rootPath) && (longestRoot == null || rootPath.length() > ((File) longestRoot.getValue()).getPath().length())) {
                    longestRoot = candidate;
                }
            }
            if (longestRoot == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains "
                        + canonicalPath);
            }
            String rootPath = ((File) longestRoot.getValue()).getPath();
            boolean endsWithSlash = rootPath.endsWith("/");
            int prefixLen = rootPath.length();
            // Skips the separator after the root, so root "/data/app/cache" and file
            // "/data/app/cache/updates/a.apk" leave "updates/a.apk".
            if (!endsWithSlash) {
                prefixLen += 1;
            }
            String name = canonicalPath.substring(prefixLen);
            // The root's name is encoded whole, while the remaining path keeps its slashes, giving
            // e.g. "cache/updates/a.apk" under the content authority.
            String encodedPath = Uri.encode((String) longestRoot.getKey()) + '/' + Uri.encode(name, "/");
            uri = new Uri.Builder().scheme("content").authority(pathStrategy.authority).encodedPath(encodedPath).build();
        } else {
            // Older versions get a plain file URI, with no FileProvider lookup.
            uri = Uri.fromFile(file);
        }
        NullChecks.notNull(uri);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(268435456);
        intent.addFlags(1);
        return intent;
    }

    /**
     * On SDK 26 and up this opens the per-app unknown sources screen for this package; older
     * versions get the general security settings.
     */
    public final Intent createUnknownSourcesSettingsIntent() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                    Uri.parse("package:" + this.context.getPackageName()));
        } else {
            intent = new Intent("android.settings.SECURITY_SETTINGS");
        }
        intent.addFlags(268435456);
        NullChecks.notNull(intent);
        return intent;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
