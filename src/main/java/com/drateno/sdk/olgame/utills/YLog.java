/*
 * Collects log lines in memory and mirrors them to Android logcat. It also offers helpers to time
 * intervals, render the collected lines as text, write them to a stream or hand them to a share
 * chooser. Every level method funnels into one of two synchronized print overloads, which wrap the
 * call in an Item, append it to a shared list and then write to logcat, but only while their gate
 * is on. getText renders that list or a tag- or level-filtered copy of it, and saveTo and email
 * build on getText. Start times live in a separate table, filled by recordTime and read by
 * timeElapse.
 */
package com.drateno.sdk.olgame.utills;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.drateno.sdk.olgame.YoOlGameSdkBuild;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Hashtable;

public class YLog {

	/**
	 * Used only when email fails, unlike DEFAULT_TAG, which the one-argument level methods pass to
	 * print.
	 */
	public static final String TAG = "Debug";
	public static final String DEFAULT_TAG = "UT";

	public static final String DEFAULT_GROUP = "UG";

	/**
	 * Start times in milliseconds, keyed by the caller's string; timeElapse is not synchronized
	 * and relies on Hashtable's own per-call locking.
	 */
	private static Hashtable<String, Long> sTimeRecorder = new Hashtable<String, Long>();
	// Guarded by the class lock: every method that reads or changes it is synchronized.
	private static ArrayList<Item> sItems = new ArrayList<Item>();
	/**
	 * Master switch; the three-argument print also proceeds when YoOlGameSdkBuild.isLogEnabled()
	 * is true, but recordTime and the exception overload of print look at this flag alone.
	 */
	private static boolean sLogOn = false;
	/**
	 * Affects only the logcat write in the three-argument print; items are still collected when
	 * this is false.
	 */
	private static boolean sOutput = true;
	public static final String FILE_LOG = "ylog.txt";

    public static final void setLogOn(boolean on)
    {
        sLogOn = on;
    }

    public static final void setOutput(boolean on)
    {
        sOutput = on;
    }

    public static final void recordTime(String key) {
        // With sLogOn false nothing is stored, even if the build flag is on, so a later timeElapse
        // for this key returns -1.
        if (sLogOn) {
            sTimeRecorder.put(key, System.currentTimeMillis());
        }
    }

    public static final long timeElapse(String startTimeKey) {
        return timeElapse(startTimeKey, true);
    }

    /**
     * Returns milliseconds since recordTime(key): recorded at 1000 and queried at 1250 gives 250,
     * and a missing key gives -1. With clearRecord false the start stays, so later calls keep
     * measuring from the same point.
     */
    public static final long timeElapse(String startTimeKey, boolean clearRecord) {
        Long startTime = sTimeRecorder.get(startTimeKey);
        if (startTime == null) {
            return -1;
        }
        else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (clearRecord) {
                sTimeRecorder.remove(startTimeKey);
            }
            return elapsed;
        }
    }

    public static final void v(String content) {
        print(DEFAULT_TAG, Log.VERBOSE, content);
    }

    public static final void v(String tag, String content) {
        print(tag, Log.VERBOSE, content);
    }

    public static final void d(String content) {
        print(DEFAULT_TAG, Log.DEBUG, content);
    }

    public static final void d(String tag, String content) {
        print(tag, Log.DEBUG, content);
    }

    public static final void i(String tag, String content) {
        print(tag, Log.INFO, content);
    }

    public static final void w(String content) {
        print(DEFAULT_TAG, Log.WARN, content);
    }

    public static final void w(String tag, String content) {
        print(tag, Log.WARN, content);
    }

    public static final void w(String tag, String content, Exception x) {
        print(tag, Log.WARN, content, x);
    }

    public static final void e(String content) {
        print(DEFAULT_TAG, Log.ERROR, content);
    }

    public static final void e(String tag, String content) {
        print(tag, Log.ERROR, content);
    }

    public static final void e(String tag, String content, Exception x) {
        print(tag, Log.ERROR, content, x);
    }
    
    /**
     * Same gate the three-argument print checks, so callers can skip building costly messages.
     */
    public static final boolean isLogOn()
    {
    	return sLogOn || YoOlGameSdkBuild.isLogEnabled();
    }

    /**
     * The Item is stored before the logcat write, so getText sees the line even when sOutput is
     * false. A level outside the five Log constants is stored but not written to logcat.
     */
    public static final synchronized void print(String tag, int level, String content) {
        if (sLogOn || YoOlGameSdkBuild.isLogEnabled()) {
            Item item = Item.createInstance(tag, level,content,null);
            sItems.add(item);
            if (sOutput) {
                switch (level) {
                    case Log.VERBOSE:
                        Log.v(tag, content);
                        break;
                    case Log.DEBUG:
                        Log.d(tag, content);
                        break;
                    case Log.INFO:
                        Log.i(tag, content);
                        break;
                    case Log.WARN:
                        Log.w(tag, content);
                        break;
                    case Log.ERROR:
                        Log.e(tag, content);
                        break;
                }
            }
        }
    }

    /**
     * Gated on sLogOn alone and writes to logcat whatever sOutput is. So with only the build flag
     * on, the w and e calls that pass an exception record nothing.
     */
    public static final synchronized void print(String tag, int level, String content, Exception e) {
        if (sLogOn) {
            Item item = Item.createInstance(tag, level,content,e);
            sItems.add(item);
            switch (level) {
                case Log.VERBOSE:
                    Log.v(tag, content, e);
                    break;
                case Log.DEBUG:
                    Log.d(tag, content, e);
                    break;
                case Log.INFO:
                    Log.i(tag, content, e);
                    break;
                case Log.WARN:
                    Log.w(tag, content, e);
                    break;
                case Log.ERROR:
                    Log.e(tag, content, e);
                    break;
            }
        }
    }

    /**
     * Empties both the time table and the collected items.
     */
    public static final synchronized void reset() {
        sTimeRecorder.clear();
        sItems.clear();
    }

    /**
     * Copies matching items under the class lock, so the caller iterates a private list. Matching
     * is exact and case-sensitive, and an item stored with a null tag makes equals throw.
     */
    private static final synchronized ArrayList<Item> filterByTag(String tag) {
        ArrayList<Item> items = new ArrayList<Item>();
        for (Item item : sItems) {
            if (item.mTag.equals(tag)) {
                items.add(item);
            }
        }
        return items;
    }

    private static final synchronized ArrayList<Item> filterByLevel(int level) {
        ArrayList<Item> items = new ArrayList<Item>();
        for (Item item : sItems) {
            if (item.mLevel == level) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Joins items in insertion order; each Item starts with a newline, so non-empty output begins
     * with one, and an empty list yields "".
     */
    private static final synchronized String getText(ArrayList<Item> items, boolean withTime, boolean withTag) {
        StringBuffer buf = new StringBuffer();
        for (Item item : items) {
            buf.append(item.toString(withTime, withTag));
        }
        return buf.toString();
    }

    /**
     * Passes the live list; the private getText holds the class lock while iterating, so
     * concurrent print calls wait until rendering ends.
     */
    public static final String getText() {
        return getText(sItems, true, true);
    }

    public static final String getText(boolean withTime, boolean withTag) {
        return getText(sItems, withTime, withTag);
    }

    public static final String getText(String tag, boolean withTime, boolean withTag) {
        return getText(filterByTag(tag), withTime, withTag);
    }

    public static final String getText(int level, boolean withTime, boolean withTag) {
        return getText(filterByLevel(level), withTime, withTag);
    }

    /**
     * Flushes but does not close, leaving os open for the caller. PrintWriter uses the default
     * charset and does not throw on write errors.
     */
    public static final void saveTo(OutputStream os, String s) {
        PrintWriter writer = new PrintWriter(os);
        writer.print(s);
        writer.flush();
    }

    public static final void saveTo(OutputStream os) {
        saveTo(os, getText());
    }

    public static final void email(Context context, String subject) {
        email(context, subject, getText());
    }

    /**
     * With external storage mounted, writes content as UTF-8 to FILE_LOG in the storage root,
     * replacing any earlier copy, and attaches it by file Uri; otherwise the text goes in the
     * body. Any exception is logged under TAG and no chooser appears.
     */
    public static final void email(Context context, String subject, String content) {
        try {
            boolean sdcardAvailable = "mounted".equals(Environment.getExternalStorageState());

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (sdcardAvailable) {
                File dir = Environment.getExternalStorageDirectory();
                if (!dir.exists()) {
                    // A failed mkdir only shows a toast; the write below still runs, and if it
                    // throws the outer catch handles it.
                    boolean createdDir = dir.mkdir();
                    if (!createdDir) {
                        Toast.makeText(context, "Create directory on sd-card failed!", Toast.LENGTH_LONG).show();
                    }
                }
                File file = new File(dir.toString() + "/" + FILE_LOG);
                OutputStream os = new FileOutputStream(file);

                byte[] data = content.getBytes("utf-8");
                try {
                    os.write(data);
                } finally {
                    os.close();
                }

        		// Body left empty because the text travels in the attachment.
        		emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                // FILE_LOG ends in .txt, so text/plain is the branch taken.
                if (file.getName().endsWith(".gz")) {
                    emailIntent.setType("application/x-gzip");
                } else if (file.getName().endsWith(".txt")) {
                    emailIntent.setType("text/plain");
                } else {
                    emailIntent.setType("application/octet-stream");
                }
            } else {
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
            }

            // Subject doubles as the chooser title.
            context.startActivity(Intent.createChooser(emailIntent, subject));
        } catch (Exception x) {
            Log.e(TAG, "send email failed", x);
        }
    }

    /**
     * One captured log call; mTime is taken when print creates it.
     */
    public static class Item {
        long mTime;
        String mTag;
        int mLevel;
        String mContent;
        Exception mException;

        public static final Item createInstance(String tag, int level, String content, Exception e) {
            Item item = new Item();
            item.mTime = System.currentTimeMillis();
            item.mLevel = level;
            item.mTag = tag;
            item.mContent = content;
            item.mException=e;
            return item;
        }

        /**
         * Layout is a newline, optional [yyyy-MM-dd HH:mm:ss] and [tag], a newline, the content,
         * two newlines, then any stack trace. For example, tag UT and content hi without time give
         * "\n[UT]\nhi\n\n".
         */
        public String toString(boolean withTime, boolean withTag) {
            StringBuffer buf = new StringBuffer();
            buf.append('\n');
            if (withTime) {
                buf.append('[');
                buf.append(DateFormat.format("yyyy-MM-dd HH:mm:ss", mTime));
                buf.append(']');
            }
            if (withTag) {
                buf.append('[');
                buf.append(mTag);
                buf.append(']');
            }
            buf.append('\n');
            buf.append(mContent);
            buf.append('\n');
            buf.append('\n');
            if (mException != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(bos);
                mException.printStackTrace(pw);
                pw.flush();
                try {
                    // Any failure here is swallowed, which drops only the trace and keeps the rest
                    // of the entry.
                    String s = new String(bos.toByteArray(), "utf-8");
                    buf.append(s);
                } catch (Exception ignored) {
                }
            }
            return buf.toString();
        }
    }
}
