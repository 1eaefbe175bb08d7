/*
 * Owns three VisualManager instances for badges, heatmaps and rating dots, plus an empty
 * clock-face layer and a control layer, and registers all five with the context's layer manager
 * when constructed. Each kind of visual has an on/off flag. Its setter shows or hides the layer,
 * rebuilds the components and repaints. hideAll and showActive let RatingControlLayer blank the
 * visuals during a mouse drag and then restore them from the flags. The badge and heatmap managers
 * read the accumulation flag during their refresh.
 */
package tordalor.rating.visual;

import seeme.canvas.layer.CanvasLayer;
import seeme.system.SeeMeContextFactory;

import tordalor.rating.visual.components.BadgeComponent;
import tordalor.rating.visual.components.DotsComponent;
import tordalor.rating.visual.components.HeatmapComponent;

public class RatingVisualsManager {
    private boolean akkumulationActive = false;

    private boolean badgesActive = false;

    private boolean heatmapActive = false;

    private boolean dotsActive = true;

    /**
     * The second argument lets badges and heatmaps add child ratings into their parents. Dots
     * never do this.
     */
    private VisualManager badgeManager = new VisualManager("RatingBadges", true, BadgeComponent.class, this);

    private VisualManager heatmapManager = new VisualManager("RatingHeatmaps", true, HeatmapComponent.class, this);

    private VisualManager ratingDotsManager = new VisualManager("RatingDots", false, DotsComponent.class, this);

    private CanvasLayer clockFaceLayer = new CanvasLayer();
    private RatingControlLayer ratingControlLayer;

    public RatingVisualsManager() {
        clockFaceLayer.setName("RatingClockFace");
        clockFaceLayer.setViewCoordinateSystem(true);

        ratingControlLayer = new RatingControlLayer(this);
        ratingControlLayer.setName("RatingControl");

        // Syncs layer visibility with the flags before the layers are registered, so only the dots
        // layer starts visible.
        showActive();

        SeeMeContextFactory.getContext().getLayerManager().addLayer(heatmapManager.getVisualLayer());
        SeeMeContextFactory.getContext().getLayerManager().addLayer(badgeManager.getVisualLayer());
        SeeMeContextFactory.getContext().getLayerManager().addLayer(ratingDotsManager.getVisualLayer());
        SeeMeContextFactory.getContext().getLayerManager().addLayer(clockFaceLayer);
        SeeMeContextFactory.getContext().getLayerManager().addLayer(ratingControlLayer);

    }

    /**
     * Undoes the constructor's registration of the same five layers.
     */
    public void cleanup () {
        SeeMeContextFactory.getContext().getLayerManager().removeLayer(heatmapManager.getVisualLayer());
        SeeMeContextFactory.getContext().getLayerManager().removeLayer(badgeManager.getVisualLayer());
        SeeMeContextFactory.getContext().getLayerManager().removeLayer(ratingDotsManager.getVisualLayer());
        SeeMeContextFactory.getContext().getLayerManager().removeLayer(clockFaceLayer);
        SeeMeContextFactory.getContext().getLayerManager().removeLayer(ratingControlLayer);
    }

    public CanvasLayer getClockFaceLayer() {
        return clockFaceLayer;
    }

    public boolean isAkkumulationActive() {
        return akkumulationActive;
    }

    /**
     * Only stores the flag. The visuals pick it up on their next refresh, for example through
     * refreshVisuals.
     */
    public void setAkkumulationActive(boolean akkumulationActive) {
        this.akkumulationActive = akkumulationActive;
    }

    public boolean isBadgesActive() {
        return badgesActive;
    }

    public void setBadgesActive(boolean badgesActive) {
        // Returns early when the flag is unchanged, which skips a needless rebuild and repaint.
        if (this.badgesActive == badgesActive)
            return;

        this.badgesActive = badgesActive;
        badgeManager.getVisualLayer().setVisible(badgesActive);
        badgeManager.refresh();
        SeeMeContextFactory.getContext().getMainView().repaint();
    }

    public boolean isHeatmapActive() {
        return heatmapActive;
    }

    public void setHeatmapActive(boolean heatmapActive) {
        if (this.heatmapActive == heatmapActive)
            return;

        this.heatmapActive = heatmapActive;
        heatmapManager.getVisualLayer().setVisible(heatmapActive);
        heatmapManager.refresh();
        SeeMeContextFactory.getContext().getMainView().repaint();
    }

    public boolean isDotsActive() {
        return dotsActive;
    }

    public void setDotsActive(boolean dotsActive) {
        if (this.dotsActive == dotsActive)
            return;

        this.dotsActive = dotsActive;
        ratingDotsManager.getVisualLayer().setVisible(dotsActive);
        ratingDotsManager.refresh();
        SeeMeContextFactory.getContext().getMainView().repaint();
    }


    /**
     * Rebuilds only visible layers, so after hideAll nothing is refreshed until showActive runs.
     * The repaint depends on the flags, not on the layers' visibility.
     */
    public void refreshVisuals() {
        if (badgeManager.getVisualLayer().isVisible())
            badgeManager.refresh();

        if (heatmapManager.getVisualLayer().isVisible())
            heatmapManager.refresh();

        if (ratingDotsManager.getVisualLayer().isVisible())
            ratingDotsManager.refresh();

        if (badgesActive || heatmapActive || dotsActive)
            SeeMeContextFactory.getContext().getMainView().repaint();
    }

    /**
     * Leaves the flags untouched so that showActive can restore the previous state.
     */
    public void hideAll() {
        badgeManager.getVisualLayer().setVisible(false);
        heatmapManager.getVisualLayer().setVisible(false);
        ratingDotsManager.getVisualLayer().setVisible(false);
    }

    public void showActive() {
        badgeManager.getVisualLayer().setVisible(badgesActive);
        heatmapManager.getVisualLayer().setVisible(heatmapActive);
        ratingDotsManager.getVisualLayer().setVisible(dotsActive);
    }
}
