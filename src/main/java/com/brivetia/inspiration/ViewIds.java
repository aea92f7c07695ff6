package com.brivetia.inspiration;

/**
 * Holds view resource ids read from R once when the class is first loaded. The binding bind
 * methods look up children by these values, so each field must keep the id the layout gives its
 * view. The fields are not final; a reassigned value breaks the lookup for the matching view and
 * bind throws for it.
 */
public abstract class ViewIds {

    /**
     * @id avatar
     */
    public static int avatar = R.id.avatar;

    /**
     * @id dialog_ancher
     */
    public static int dialog_ancher = R.id.dialog_ancher;

    /**
     * @id flSubmit
     */
    public static int flSubmit = R.id.flSubmit;

    /**
     * @id imageView
     */
    public static int imageView = R.id.imageView;

    /**
     * @id ivBack
     */
    public static int ivBack = R.id.ivBack;

    /**
     * @id ivInspirationAuthorIcon
     */
    public static int ivInspirationAuthorIcon = R.id.ivInspirationAuthorIcon;

    /**
     * @id ivInspirationLike
     */
    public static int ivInspirationLike = R.id.ivInspirationLike;

    /**
     * @id ivPicture
     */
    public static int ivPicture = R.id.ivPicture;

    /**
     * @id ivShortFilmImage
     */
    public static int ivShortFilmImage = R.id.ivShortFilmImage;

    /**
     * @id ivUploadCoverAdd
     */
    public static int ivUploadCoverAdd = R.id.ivUploadCoverAdd;

    /**
     * @id ivUploadCoverClose
     */
    public static int ivUploadCoverClose = R.id.ivUploadCoverClose;

    /**
     * @id iv_icon
     */
    public static int iv_icon = R.id.iv_icon;

    /**
     * @id llSubmit
     */
    public static int llSubmit = R.id.llSubmit;

    /**
     * @id nsvSubmit
     */
    public static int nsvSubmit = R.id.nsvSubmit;

    /**
     * @id progressbar
     */
    public static int progressbar = R.id.progressbar;

    /**
     * @id rvInspirationList
     */
    public static int rvInspirationList = R.id.rvInspirationList;

    /**
     * @id rvList
     */
    public static int rvList = R.id.rvList;

    /**
     * @id shimmer_layout
     */
    public static int shimmer_layout = R.id.shimmer_layout;

    /**
     * @id skeleton_image
     */
    public static int skeleton_image = R.id.skeleton_image;

    /**
     * @id slAll
     */
    public static int slAll = R.id.slAll;

    /**
     * @id slFavorite
     */
    public static int slFavorite = R.id.slFavorite;

    /**
     * @id slShortFilmDesc
     */
    public static int slShortFilmDesc = R.id.slShortFilmDesc;

    /**
     * @id slShortFilmLink
     */
    public static int slShortFilmLink = R.id.slShortFilmLink;

    /**
     * @id slShortFilmTitle
     */
    public static int slShortFilmTitle = R.id.slShortFilmTitle;

    /**
     * @id slSubmit
     */
    public static int slSubmit = R.id.slSubmit;

    /**
     * @id slUploadCover
     */
    public static int slUploadCover = R.id.slUploadCover;

    /**
     * @id srlRefresh
     */
    public static int srlRefresh = R.id.srlRefresh;

    /**
     * @id swipeRefresh
     */
    public static int swipeRefresh = R.id.swipeRefresh;

    /**
     * @id tbTemplateTobIndicator
     */
    public static int tbTemplateTobIndicator = R.id.tbTemplateTobIndicator;

    /**
     * @id tvAll
     */
    public static int tvAll = R.id.tvAll;

    /**
     * @id tvFavorite
     */
    public static int tvFavorite = R.id.tvFavorite;

    /**
     * @id tvInspirationAuthor
     */
    public static int tvInspirationAuthor = R.id.tvInspirationAuthor;

    /**
     * @id tvInspirationLikeCount
     */
    public static int tvInspirationLikeCount = R.id.tvInspirationLikeCount;

    /**
     * @id tvInspirationTitle
     */
    public static int tvInspirationTitle = R.id.tvInspirationTitle;

    /**
     * @id tvShortFilmContent
     */
    public static int tvShortFilmContent = R.id.tvShortFilmContent;

    /**
     * @id tvShortFilmDesc
     */
    public static int tvShortFilmDesc = R.id.tvShortFilmDesc;

    /**
     * @id tvShortFilmDescNumber
     */
    public static int tvShortFilmDescNumber = R.id.tvShortFilmDescNumber;

    /**
     * @id tvShortFilmLink
     */
    public static int tvShortFilmLink = R.id.tvShortFilmLink;

    /**
     * @id tvShortFilmTitle
     */
    public static int tvShortFilmTitle = R.id.tvShortFilmTitle;

    /**
     * @id tvStatus
     */
    public static int tvStatus = R.id.tvStatus;

    /**
     * @id tvSubmit
     */
    public static int tvSubmit = R.id.tvSubmit;

    /**
     * @id tvSubmitInspiration
     */
    public static int tvSubmitInspiration = R.id.tvSubmitInspiration;

    /**
     * @id tvSubmitShortFilm
     */
    public static int tvSubmitShortFilm = R.id.tvSubmitShortFilm;

    /**
     * @id tvUploadCover
     */
    public static int tvUploadCover = R.id.tvUploadCover;

    /**
     * @id vMask
     */
    public static int vMask = R.id.vMask;

    /**
     * @id video
     */
    public static int video = R.id.video;

    /**
     * @id vp2Creations
     */
    public static int vp2Creations = R.id.vp2Creations;

    /**
     * @id vp2Inspiration
     */
    public static int vp2Inspiration = R.id.vp2Inspiration;
}
