// Stand-in for Umeng share's web page (link card).
package com.umeng.socialize.media;

public class UMWeb {
    private String title;
    private String description;
    private UMImage thumb;

    /**
     * The link is dropped here; Umeng's UMWeb keeps it as the shared URL.
     */
    public UMWeb(String url) { }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public UMImage getThumb() { return thumb; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }
}
