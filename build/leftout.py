#!/usr/bin/env python3
"""Keeps build/left-out.txt: compiles, puts every file with an error on the list, repeats until green.
Usage (from the repository root): python3 build/leftout.py [--build-dir DIR] [--once] [--readd]
 --readd: first take every 'does not compile yet' entry off the list, then iterate (to bring files back)."""
import re, subprocess, sys, os, argparse
ap = argparse.ArgumentParser(); ap.add_argument('--build-dir', default=None); ap.add_argument('--once', action='store_true')
ap.add_argument('--readd', action='store_true'); ap.add_argument('--root', default=os.getcwd())
ap.add_argument('--closure', action='store_true', help='also leave out, without compiling, the files that import what a failing file declares')
a = ap.parse_args()
root = a.root; bd = a.build_dir or os.path.join(root, 'target')
LIST = os.path.join(root, 'build/left-out.txt')
def load():
    d = {}
    for l in open(LIST):
        l = l.rstrip('\n')
        if not l.strip(): continue
        p, _, r = l.partition(' # ')
        d[p.strip()] = r
    return d
def save(d):
    with open(LIST, 'w') as f:
        for p in sorted(d): f.write(f"{p} # {d[p]}\n")
def class_file(fq):
    pkg, _, name = fq.rpartition('.')
    base = os.path.join(root, 'src/main/java')
    out = subprocess.run(['grep', '-rlE', rf'(class|interface|object)\s+{re.escape(name)}\b', base, '--include=*.kt', '--include=*.java'], capture_output=True, text=True).stdout.split()
    for f in out:
        src = open(f, errors='replace').read()
        if re.search(rf'^package\s+{re.escape(pkg)}\s*;?\s*$', src, re.M): return os.path.relpath(f, base)
    return None
SRC = os.path.join(root, 'src/main/java')
DECL = re.compile(r'^(?!private )(?:(?:public|internal|abstract|open|sealed|data|final|inline|enum|annotation|static|suspend|const|operator|infix) )*'
                  r'(?:class|interface|object|typealias|enum|@interface|fun interface|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', re.M)
def info(p):
    t = open(os.path.join(SRC, p), errors='replace').read()
    m = re.search(r'^package\s+([\w.]+)', t, re.M); pkg = m.group(1) if m else ''
    names = set(DECL.findall(t)); base = os.path.basename(p).rsplit('.', 1)[0]
    if p.endswith('.kt'): names.add(base + 'Kt')
    imps = set(re.findall(r'^import\s+(?:static\s+)?([\w.]+?)(?:\.\*)?\s*(?:as\s+\w+)?\s*;?\s*$', t, re.M))
    return pkg, names, imps, t
def closure(d, new):
    files = [os.path.relpath(os.path.join(dp, f), SRC) for dp, _, fs in os.walk(SRC) for f in fs if f.endswith(('.kt', '.java'))]
    live = {f: info(f) for f in files if f not in d and f not in new}
    todo = list(new)
    while todo:
        gone = todo; todo = []
        fq = {}
        for g in gone:
            pkg, names, _, _ = live.pop(g, None) or info(g)
            for n in names: fq[f'{pkg}.{n}'] = (g, pkg, n)
        pk = {v[1] for v in fq.values()}
        for f, (pkg, _, imps, t) in list(live.items()):
            hit = next((fq[i][0] for i in imps if i in fq), None)
            if not hit and (pkg in pk or imps & pk):
                hit = next((g for k, (g, gp, n) in fq.items() if (gp == pkg or gp in imps) and re.search(rf'\b{n}\b', t)), None)
            if hit:
                new[f] = f'depends on {hit}'; todo.append(f); del live[f]
d = load()
if a.readd:
    d = {p: r for p, r in d.items() if not r.startswith('does not compile yet')}; save(d)
for it in range(60):
    r = subprocess.run(['mvn', '-B', '-o', 'compile', f'-Dbuild.dir={bd}'], cwd=root, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(os.path.join(bd, 'leftout-last.log'), 'w').write(log)
    if 'BUILD SUCCESS' in log: print(f'iteration {it}: BUILD SUCCESS, {len(d)} left out'); break
    src = os.path.join(bd, 'src-main') + '/'
    new = {}
    for m in re.finditer(r'^\[ERROR\] (?:e: )?(?:file://)?' + re.escape(src) + r'(\S+?\.(?:kt|java)):\s*[\[(]\d+,\s*\d+[\])]\s*(.*)$', log, re.M):
        p, msg = m.group(1), m.group(2).strip()
        if p not in d and p not in new and os.path.exists(os.path.join(root, 'src/main/java', p)): new[p] = msg[:150]
    for m in re.finditer(r'class ([\w.$]+), unresolved supertypes: (.*)$', log, re.M):
        f = class_file(m.group(1).split('$')[0])
        if f and f not in d and f not in new: new[f] = 'unresolved supertypes: ' + m.group(2)[:120]
    if not new:
        print(f'iteration {it}: build fails with no new file to leave out; see {bd}/leftout-last.log'); sys.exit(1)
    n0 = len(new)
    if a.closure: closure(d, new)
    for p, msg in new.items(): d[p] = 'does not compile yet: ' + msg.replace('#', '')
    save(d); print(f'iteration {it}: +{len(new)} left out ({n0} failing, {len(new) - n0} depending; {len(d)} total)', flush=True)
    if a.once: break
