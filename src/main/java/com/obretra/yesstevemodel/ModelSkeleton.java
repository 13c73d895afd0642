/*
 * Collects the pieces read from model file sources into one skeleton: a root reader, bones listed
 * in order and indexed by id, and meshes. The source-based constructor takes rootId from the
 * source and passes the source to addSkeleton; further sources can then be added until one reports
 * isEnded. The id-based constructor instead builds an empty root and one bone per id, leaving
 * rootId at -1 and finished false.
 */
package com.obretra.yesstevemodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelSkeleton {
    private int rootId = -1;
    private boolean finished;
    private HierarchicalModelReader root;
    private List<ModelBone> bones;
    private Map<Integer, ModelBone> bonesById;
    private List<ModelMesh> meshes;

    public ModelSkeleton(ModelFileSource modelFileSource) {
        this.rootId = modelFileSource.getSampleRate();
        this.finished = false;
        this.bones = new ArrayList<>();
        this.bonesById = new HashMap<>();
        this.meshes = new ArrayList<>();
        addSkeleton(modelFileSource);
    }

    public ModelSkeleton(int[] ids) {
        this.root = new HierarchicalModelReader();
        this.bones = new ArrayList<>();
        this.bonesById = new HashMap<>();
        this.meshes = new ArrayList<>();

        // An id of -1 or a repeated id makes createBone throw, so the whole construction fails.
        for (int i : ids) {
            createBone(i);
        }
    }

    public void addSkeleton(ModelFileSource modelFileSource) {
        OggSkeleton create = ModelFileReaderFactory.create(modelFileSource);
        if (modelFileSource.isLastFrame()) {
            // On the last frame the created object is cast to HierarchicalModelReader and replaces
            // the root; an object of another type fails here with ClassCastException.
            this.root = (HierarchicalModelReader) create;
        } else if (create instanceof ModelBone) {
            ModelBone modelBone = (ModelBone) create;
            this.bones.add(modelBone);
            // A bone whose id is already in the map replaces the earlier map entry, while both
            // bones stay in the list.
            this.bonesById.put(modelBone.getId(), modelBone);
        } else {
            if (!(create instanceof ModelMesh)) {
                throw new IllegalStateException("Unexpected Skeleton " + create);
            }
            this.meshes.add((ModelMesh) create);
        }
        if (modelFileSource.isEnded()) {
            // finished is only set here, never cleared.
            this.finished = true;
        }
    }

    public int getRootId() {
        return this.rootId;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public HierarchicalModelReader getRoot() {
        return this.root;
    }

    public List<ModelBone> getBones() {
        // The live list is returned, so changes made by callers alter the skeleton.
        return this.bones;
    }

    public ModelBone getBone(int id) {
        return this.bonesById.get(id);
    }

    public ModelBone createBone(int id) {
        ModelBone modelBone = new ModelBone();
        modelBone.setId(id);
        // Id -1 and repeated ids are refused, and a refused bone is not listed.
        if (id != -1 && !this.bonesById.containsKey(id)) {
            this.bones.add(modelBone);
            this.bonesById.put(id, modelBone);
            return modelBone;
        }
        throw new IllegalArgumentException("Invalid / duplicate sid " + id);
    }

    public List<ModelMesh> getMeshes() {
        return this.meshes;
    }
}
