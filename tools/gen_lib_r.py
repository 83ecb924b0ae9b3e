#!/usr/bin/env python3
"""Writes one R class per library package (non-transitive, as AGP 8 makes them) from each AAR's R.txt,
with the ids that the app's link gave (the app's R.txt). Symbols that the link has not got are skipped.
Usage: gen_lib_r.py <app R.txt> <out dir> <app package> <unpacked aar dir>...
"""
import os
import re
import sys


def read_rtxt(path):
    """[(kind, type, name, value)] of an R.txt."""
    out = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out.append((parts[0], parts[1], parts[2], parts[3].strip()))
    return out


def main():
    app_r, out_dir, app_pkg, aars = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
    ids = {(t, n): (k, v) for k, t, n, v in read_rtxt(app_r)}
    done = {app_pkg}
    for aar in aars:
        rtxt, manifest = os.path.join(aar, "R.txt"), os.path.join(aar, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or not os.path.exists(manifest):
            continue
        m = re.search(r'package="([\w.]+)"', open(manifest, encoding="utf-8").read())
        if not m or m.group(1) in done:
            continue
        pkg = m.group(1)
        classes = {}
        for kind, typ, name, _ in read_rtxt(rtxt):
            if (typ, name) in ids:
                classes.setdefault(typ, []).append((kind, name, ids[(typ, name)][1]))
        if not classes:
            continue
        done.add(pkg)
        lines = ["package %s;" % pkg, "", "public final class R {"]
        for typ in sorted(classes):
            lines.append("  public static final class %s {" % typ)
            for kind, name, value in classes[typ]:
                if kind == "int[]":
                    lines.append("    public static final int[] %s = %s;" % (name, value))
                else:
                    lines.append("    public static final int %s = %s;" % (name, value))
            lines.append("  }")
        lines.append("}")
        path = os.path.join(out_dir, pkg.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("\n".join(lines) + "\n")
    print("gen_lib_r: %d library R classes" % (len(done) - 1))


if __name__ == "__main__":
    main()
