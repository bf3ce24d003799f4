// Stand-in for coreprogress' ProgressUIListener (io.github.lizhangqu.coreprogress): upload progress, on the main thread.
package io.github.lizhangqu.coreprogress;

public abstract class ProgressUIListener {
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);
}
