/*
 * Models a knowledge-centre slide as three nested Parcelables: KCenterSlide holds the ref id and
 * send time and wraps a Slide, which in turn may wrap a WebUrl. Each level writes its fields in a
 * fixed order, and its Parcel constructor reads them back in that same order, handing the nested
 * object to the next level's CREATOR through readParcelable. equals and hashCode at each level
 * delegate to the nested type, so two slides match only when the whole tree matches.
 */
package in.drarovia.quickinsure.model.kcenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One knowledge-center slide as the slides list and push code 7 send it: its ref id, when it was
 * sent, and the slide content. equals covers every field, so the list adapters rebind a changed
 * slide.
 */
public class KCenterSlide implements Parcelable {
    private String slide_ref_id;
    private String sent_at;
    private Slide slide;

    /**
     * Read order must mirror writeToParcel: ref id, send time, then the Slide; swapping the two
     * readString calls would silently swap the values.
     */
    protected KCenterSlide(Parcel in) {
        slide_ref_id = in.readString();
        sent_at = in.readString();
        slide = in.readParcelable(Slide.class.getClassLoader());
    }

    public String getSlide_ref_id() {
        return slide_ref_id;
    }

    public String getSent_at() {
        return sent_at;
    }

    public Slide getSlide() {
        return slide;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass rather than instanceof means an object of a subclass never equals a
        // KCenterSlide, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) return false;
        KCenterSlide other = (KCenterSlide) obj;
        // Objects.equals treats two nulls as equal, so slides with a missing field still compare;
        // the slide part is compared through Slide.equals below.
        return Objects.equals(slide_ref_id, other.slide_ref_id)
                && Objects.equals(sent_at, other.sent_at)
                && Objects.equals(slide, other.slide);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal slides always give equal
        // hash codes.
        return Objects.hash(slide_ref_id, sent_at, slide);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slide_ref_id);
        dest.writeString(sent_at);
        dest.writeParcelable(slide, flags);
    }

    /**
     * 0 means no file descriptors are written; the same holds for both nested types.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery looks up this static CREATOR to rebuild slides; newArray sizes the
     * arrays it needs for typed arrays.
     */
    public static final Creator<KCenterSlide> CREATOR = new Creator<KCenterSlide>() {
        @Override
        public KCenterSlide createFromParcel(Parcel in) {
            return new KCenterSlide(in);
        }

        @Override
        public KCenterSlide[] newArray(int size) {
            return new KCenterSlide[size];
        }
    };

    /**
     * The slide content: title, description, image, an optional video and an optional web link,
     * in its category.
     */
    public static class Slide implements Parcelable {
        private String title;
        private String description;
        private String image_url;
        private String youtubeUrl;
        private String category;
        private WebUrl web_url;

        /**
         * Six fields read in writeToParcel's order: the five strings, then the optional WebUrl,
         * which comes back null when null was written.
         */
        protected Slide(Parcel in) {
            title = in.readString();
            description = in.readString();
            image_url = in.readString();
            youtubeUrl = in.readString();
            category = in.readString();
            web_url = in.readParcelable(WebUrl.class.getClassLoader());
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getYoutubeUrl() {
            return youtubeUrl;
        }

        public String getCategory() {
            return category;
        }

        public WebUrl getWeb_url() {
            return web_url;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            Slide other = (Slide) obj;
            // A slide differs from another when any of the six fields differs, including the
            // nested link, which is compared through WebUrl.equals.
            return Objects.equals(title, other.title)
                    && Objects.equals(description, other.description)
                    && Objects.equals(image_url, other.image_url)
                    && Objects.equals(youtubeUrl, other.youtubeUrl)
                    && Objects.equals(category, other.category)
                    && Objects.equals(web_url, other.web_url);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, description, image_url, youtubeUrl, category, web_url);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(image_url);
            dest.writeString(youtubeUrl);
            dest.writeString(category);
            // Written last so the Parcel constructor reads it last; flags pass through unchanged.
            dest.writeParcelable(web_url, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Slide> CREATOR = new Creator<Slide>() {
            @Override
            public Slide createFromParcel(Parcel in) {
                return new Slide(in);
            }

            @Override
            public Slide[] newArray(int size) {
                return new Slide[size];
            }
        };
    }

    /**
     * A link that a slide points to, with the title its button shows.
     */
    public static class WebUrl implements Parcelable {
        private String title;
        private String web_link;

        /**
         * Reads title then link, the order writeToParcel uses.
         */
        protected WebUrl(Parcel in) {
            title = in.readString();
            web_link = in.readString();
        }

        public String getTitle() {
            return title;
        }

        public String getWeb_link() {
            return web_link;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            WebUrl other = (WebUrl) obj;
            // Two links match when both title and link match, with nulls counting as equal.
            return Objects.equals(title, other.title) && Objects.equals(web_link, other.web_link);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, web_link);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(web_link);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by Slide's readParcelable through the WebUrl class loader to rebuild the link.
         */
        public static final Creator<WebUrl> CREATOR = new Creator<WebUrl>() {
            @Override
            public WebUrl createFromParcel(Parcel in) {
                return new WebUrl(in);
            }

            @Override
            public WebUrl[] newArray(int size) {
                return new WebUrl[size];
            }
        };
    }
}
