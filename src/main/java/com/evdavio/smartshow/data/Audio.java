package com.evdavio.smartshow.data;

/** The song of a smartshow, streamed from one of its sources. */
public class Audio {
    private StreamingMediaSource[] sources;
    private String fileName;

    public StreamingMediaSource[] getSources() { return sources; }
    public void setSources(StreamingMediaSource[] sources) { this.sources = sources; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
}
