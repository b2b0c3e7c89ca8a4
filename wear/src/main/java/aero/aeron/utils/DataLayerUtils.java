package aero.aeron.utils;

import com.google.android.gms.wearable.Node;

import java.util.Set;

public class DataLayerUtils {

  /**
   * Returns null for an empty set. Without a nearby node, it returns the last node iterated.
   */
  public static String pickBestNodeId(Set<Node> nodes) {
    String bestNodeId = null;
    // Find a nearby node or pick one arbitrarily
    for (Node node : nodes) {
      if (node.isNearby()) {
        return node.getId();
      }
      bestNodeId = node.getId();
    }
    return bestNodeId;
  }
}
