package com.minetra.text.editor.volkov.denis;

import java.io.File;
import java.util.Comparator;

/**
 * The order of the file list: folders before files, then by name ignoring case.
 */
class FileComparator implements Comparator<File> {
    final FileManagerActivity activity;

    FileComparator(FileManagerActivity a) {
        activity = a;
    }

    @Override
    public int compare(File first, File second) {
        if (first.isDirectory() != second.isDirectory()) {
            return first.isDirectory() ? -1 : 1;
        }
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
