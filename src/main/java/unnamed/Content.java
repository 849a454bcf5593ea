package unnamed;

import java.util.List;

/**
 * A piece of an animated shape. Each piece is told which pieces are drawn before it and after it
 * in its group, so that trims and merges can reach their neighbours.
 */
public interface Content {
    void setContents(List contentsBefore, List contentsAfter);
}
