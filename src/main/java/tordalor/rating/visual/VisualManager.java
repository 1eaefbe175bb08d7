/*
 * Keeps one visual component per rated model element on its own printed canvas layer, and matches
 * that set to the current model on each refresh. refresh collects the elements that have at least
 * one rating and, when accumulation is on, also their basic-element ancestors. It then removes
 * components whose element dropped out, creates missing components by reflection, and updates each
 * component's bounds and displayed count.
 */
package tordalor.rating.visual;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import seeme.canvas.layer.CanvasLayer;
import seeme.model.structure.Element;
import seeme.model.structure.ElementTypes;
import seeme.system.SeeMeContextFactory;

import tordalor.rating.RatingInfo;
import tordalor.rating.visual.components.RatingVisualComponent;

public class VisualManager {
    private static final Logger LOGGER = Logger.getLogger(VisualManager.class);

    private CanvasLayer visualLayer;

    /**
     * Keyed by the model element each component decorates. Entries are added and removed only in
     * refresh.
     */
    private Map<Element, RatingVisualComponent> visualComponents;

    /**
     * Accumulation happens only when both this flag and the owning RatingVisualsManager's
     * accumulation flag are true.
     */
    private boolean akkumulating = false;

    private Class<? extends RatingVisualComponent> componentClass;

    private RatingVisualsManager rvm;

    public VisualManager(String name, boolean akkumulating, Class<? extends RatingVisualComponent> componentClass, RatingVisualsManager rvm) {
        visualLayer = new CanvasLayer();
        visualLayer.setPrinted(true);
        visualLayer.setName(name);
        
        this.akkumulating = akkumulating;
        this.componentClass = componentClass;
        visualComponents = new HashMap<Element, RatingVisualComponent>();
        this.rvm = rvm;
    }

    public CanvasLayer getVisualLayer() {
        return visualLayer;
    }

    public void refresh() {
        List<Element> elements = SeeMeContextFactory.getContext().getMainView().getModel().getAllElements();
        List<Element> ratedElements = new ArrayList<Element>();

        for (Element element : elements) {
            if (RatingInfo.getRatingInfo(element).getRatingCount() > 0) {
                ratedElements.add(element);

                if (akkumulating && rvm.isAkkumulationActive()) {
                    Element parent = element.getParent();
                    // Walks up until it reaches a canvas connector, so every rated element is
                    // expected to sit under one. Non-basic ancestors are skipped, but the walk
                    // continues past them.
                    while (!ElementTypes.isCanvasConnector(parent)) {
                        if (ElementTypes.isBasicElement(parent) &&
                                !ratedElements.contains(parent))
                            ratedElements.add(parent);
                        parent = parent .getParent();
                    }
                }
            }
        }

        // Stale keys are collected first and removed afterwards, because removing from a HashMap
        // while iterating its key set throws ConcurrentModificationException.
        List<Element> delElems = new ArrayList<Element>();
        for (Element elem : visualComponents.keySet()) {
            if (!ratedElements.contains(elem)) {
                delElems.add(elem);
            }
        }

        for (Element elem : delElems) {
            visualLayer.removeLayerComponent(visualComponents.remove(elem));
        }

        for (Element element : ratedElements) {
            int rating = RatingInfo.getRatingInfo(element).getRatingCount();

            if (akkumulating && rvm.isAkkumulationActive()) {
                // With accumulation, the count shown is the element's own ratings plus those of
                // getAllChilds. For example, 2 own ratings with children holding 1 and 3 shows 6.
                for (Element child : element.getAllChilds()) {
                    rating += RatingInfo.getRatingInfo(child).getRatingCount();
                }
            }

            if (!visualComponents.containsKey(element)) {
                try {
                    // componentClass needs a public constructor that takes one Element. Any
                    // reflective failure is logged, and no component is stored.
                    RatingVisualComponent newComponent = componentClass.getConstructor(Element.class).newInstance(element);
                    visualComponents.put(element, newComponent);
                    visualLayer.addLayerComponent(newComponent);
                } catch (IllegalArgumentException e) {
                    LOGGER.error(e, e);
                } catch (SecurityException e) {
                    LOGGER.error(e, e);
                } catch (InstantiationException e) {
                    LOGGER.error(e, e);
                } catch (IllegalAccessException e) {
                    LOGGER.error(e, e);
                } catch (InvocationTargetException e) {
                    LOGGER.error(e, e);
                } catch (NoSuchMethodException e) {
                     LOGGER.error(e, e);
                }

            }

            // Runs for both new and existing components, so they follow the element after it moves
            // or is resized.
            visualComponents.get(element).checkBounds();
            visualComponents.get(element).setRating(rating);
        }
    }
}
